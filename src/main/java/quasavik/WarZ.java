/*
 * Holds shared static state and helpers: the names that already got the first-join greeting, the
 * names with camo on, the menu and about texts, and four builders that stamp fixed block shapes.
 * Each builder starts one block above the given location, overwrites whatever blocks are there,
 * and finishes with an ender signal effect. The caller in Main checks for the materials and takes
 * them.
 */
package quasavik;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WarZ{
	public static Human human;
	/**
	 * Names that have had the first-join greeting and kit; nothing here removes one, so each name
	 * gets them once.
	 */
	private static HashSet<String>login = new HashSet<String>();
	/**
	 * Read on every player move to decide whether the helmet follows the block below.
	 */
	private static HashSet<String>camo = new HashSet<String>();
	
	public static void addCamo(String playername){
		camo.add(playername);
	}
	public static void removeCamo(String playername){
		if (camo.contains(playername)){
			camo.remove(playername);
		}
	}
	public static boolean isCamo(String playername){
		if (camo.contains(playername)){
			return true;
		} else {
			return false;
		}
	}
	public static void setLoginMode(String playername){
		login.add(playername);
	}
	public static boolean isLoginMode(String playername){
		if (login.contains(playername)){
			return true;
		}else {
			return false;
		}
	}
	public static void sendMenu(CommandSender sender) {
		sender.sendMessage(ChatColor.RED + "▲" + ChatColor.GRAY + "--------------" + ChatColor.RED + "WarZ" + ChatColor.GRAY + "--------------" + ChatColor.RED + "▲");				
		sender.sendMessage(ChatColor.GREEN + "/Status" + " - " + ChatColor.GRAY + "Shows your status in WarZ");
		sender.sendMessage(ChatColor.GREEN + "/Build " + ChatColor.DARK_AQUA + "<SmallBarrier,LargeBarrier,Flare,Corner>" + " - " + ChatColor.GRAY + "Build Stuff!");
		sender.sendMessage(ChatColor.GREEN + "/Camo" + " - " + ChatColor.GRAY + "Go Camo!");
		// The admin line is listed only to senders with the admin permission.
		if (sender.hasPermission("WarZ.admin")){			
			sender.sendMessage(ChatColor.BLUE + "/Admin Human [Player]" + " - " + ChatColor.GRAY + "Sets Human");
		}		
	}
	public static void sendLogin(Player player){
		player.sendMessage(ChatColor.AQUA + "<><><><><><>" + ChatColor.BLUE +"About " + ChatColor.RED + "WarZ" + ChatColor.AQUA + "<><><><><><>");
		player.sendMessage("-WarZ is a Zombie vs Player game in Minecraft.(Based on the Actual Game 'WarZ').");
		player.sendMessage("-The Humans(Survivors) must attempt to survive, if a survivor is killed, he/she will turn 'Infected'. While infected you have a abilities and limitations.");
		player.sendMessage("-Check out the " + ChatColor.RED + "WarZ " + ChatColor.WHITE + "Commands by typing " + ChatColor.GRAY + "/WarZ");
		player.sendMessage("-Enjoy!");
	}

	/**
	 * With the target at (x, y, z), places wood at (x, y+1, z), at (x+1, y+1, z) to the east and
	 * at (x, y+1, z-1) to the north, an L of three blocks.
	 */
	public static void buildSmallCorner(Location middleBlockLocation){
		Block top = middleBlockLocation.getBlock().getRelative(BlockFace.UP);
		top.setType(Material.WOOD);
		Block east = top.getRelative(BlockFace.EAST);
		east.setType(Material.WOOD);
		Block north = top.getRelative(BlockFace.NORTH);
		north.setType(Material.WOOD);
		top.getWorld().playEffect(top.getLocation(), Effect.ENDER_SIGNAL, 40);
	}
	
	/**
	 * Places a straight row of three wood at y+1, from x-1 to x+1.
	 */
	public static void buildSmallBarrier(Location middleBlockLocation){
		Block top = middleBlockLocation.getBlock().getRelative(BlockFace.UP);
		top.setType(Material.WOOD);
		Block east = top.getRelative(BlockFace.EAST);
		east.setType(Material.WOOD);
		Block west = top.getRelative(BlockFace.WEST);
		west.setType(Material.WOOD);
		top.getWorld().playEffect(top.getLocation(), Effect.ENDER_SIGNAL, 40);
	}
	
	/**
	 * Places five wood at y+1 from x-2 to x+2, then a torch on top of each end at (x-2, y+2, z)
	 * and (x+2, y+2, z).
	 */
	public static void buildLargeBarrier(Location middleBlockLocation){
		Block top = middleBlockLocation.getBlock().getRelative(BlockFace.UP);
		top.setType(Material.WOOD);
		Block east = top.getRelative(BlockFace.EAST);
		east.setType(Material.WOOD);
		Block west = top.getRelative(BlockFace.WEST);
		west.setType(Material.WOOD);
		Block westEnd = west.getRelative(BlockFace.WEST);
		westEnd.setType(Material.WOOD);
		Block eastEnd = east.getRelative(BlockFace.EAST);
		eastEnd.setType(Material.WOOD);
		Block left = westEnd.getRelative(BlockFace.UP);
		Block right = eastEnd.getRelative(BlockFace.UP);
		left.setType(Material.TORCH);
		right.setType(Material.TORCH);
		top.getWorld().playEffect(top.getLocation(), Effect.ENDER_SIGNAL, 40);
	}
	/**
	 * Stacks nether fence from y+1 to y+4, netherrack at y+5 and fire at y+6, and plays both
	 * effects at the fire block.
	 */
	public static void buildSignalFlare(Location middleBlockLocation){
		Material material = Material.NETHER_FENCE;
		Block bottom = middleBlockLocation.getBlock().getRelative(BlockFace.UP);
		bottom.setType(material);
		Block second = bottom.getRelative(BlockFace.UP);
		second.setType(material);
		Block third = second.getRelative(BlockFace.UP);
		third.setType(material);
		Block fourth = third.getRelative(BlockFace.UP);
		fourth.setType(material);
		Block last = fourth.getRelative(BlockFace.UP);
		last.setType(Material.NETHERRACK);
		Block fire = last.getRelative(BlockFace.UP);
		fire.setType(Material.FIRE);
		bottom.getWorld().playEffect(fire.getLocation(), Effect.ENDER_SIGNAL, 40);
		bottom.getWorld().playEffect(fire.getLocation(), Effect.MOBSPAWNER_FLAMES, 40);
	}
}
