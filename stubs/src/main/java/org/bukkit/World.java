// Stand-in for the Minecraft server's world: a flat world of grass below y 64 and air from 64 up.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World{
	private final Server server;
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	/** What was played or dropped in the world, one line each. */
	public final List<String> log = new ArrayList<String>();

	public World(Server server){
		this.server = server;
	}

	public Material getType(int x, int y, int z){
		Material type = blocks.get(x + " " + y + " " + z);
		return type != null ? type : y < 64 ? Material.GRASS : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type){
		blocks.put(x + " " + y + " " + z, type);
	}

	public List<Player> getPlayers(){
		List<Player> players = new ArrayList<Player>();
		for (Player player : server.getOnlinePlayers()){
			if (player.getWorld() == this){
				players.add(player);
			}
		}
		return players;
	}

	/**
	 * Only logs the effect and ignores data, which Bukkit passes to the effect.
	 */
	public void playEffect(Location location, Effect effect, int data){
		say("effect " + effect + " at " + location);
	}

	public void dropItemNaturally(Location location, ItemStack item){
		say("drop " + item + " at " + location);
	}

	private void say(String line){
		log.add(line);
		System.out.println(line);
	}
}
