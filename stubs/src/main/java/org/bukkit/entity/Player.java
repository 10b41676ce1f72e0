// Stand-in for the Bukkit API: a player online on the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender{
	private final String name;
	private final Server server;
	private final PlayerInventory inventory = new PlayerInventory();
	/** The messages this player received, colour codes left out. */
	public final List<String> messages = new ArrayList<String>();
	/** The block this player looks at; null for the block under its feet. */
	public Block target;
	private boolean sneaking, op;
	private int foodLevel = 20;

	public Player(String name, Server server, Location location){
		super(location);
		this.name = name;
		this.server = server;
	}

	public String getName(){
		return name;
	}

	public Server getServer(){
		return server;
	}

	public void sendMessage(String message){
		message = ChatColor.stripColor(message);
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Any permission here depends on op alone; Bukkit also honours a permission's declared default
	 * and explicit grants.
	 */
	public boolean hasPermission(String permission){
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/**
	 * Both arguments are ignored: the block comes from look or lies under the feet, with no
	 * line-of-sight trace as in Bukkit.
	 */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance){
		return target != null ? target : getLocation().getBlock().getRelative(BlockFace.DOWN);
	}

	public boolean isSneaking(){
		return sneaking;
	}

	public void setSneaking(boolean sneaking){
		this.sneaking = sneaking;
	}

	public int getFoodLevel(){
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel){
		this.foodLevel = foodLevel;
	}
}
