/*
 * Serves as the plugin entry point: on enable it registers the Logic listener and broadcasts a
 * start message, and onCommand picks a command by its label. The menu works for any sender, while
 * status, build, camo and admin need a player. Build and camo are refused for zombies through
 * isHuman. Building checks the inventory, has WarZ place the structure at the block the player
 * looks at, then removes the materials.
 */
package quasavik;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	    /**
	     * A name in neither set passes here, unlike Human.isHuman, which needs the name in the
	     * human set; only zombies are refused, with a message.
	     */
	    public static boolean isHuman(Player player){
	    	if (Human.isZombie(player.getName())){
	    		player.sendMessage(ChatColor.RED + "Only Humans can build!");
	    		return false;
	    	}
	    	return true;
	    }

		@Override
		public void onDisable() {
		}
		
		@Override
		public void onEnable() {
			getServer().getPluginManager().registerEvents(new Logic(), this);
			getServer().broadcastMessage(ChatColor.DARK_PURPLE + "WarZ Started!");
		}
		
		public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
			// This is matched before the player check, so the console can open the menu too.
			if (cmdLabel.equalsIgnoreCase("warz")){
				WarZ.sendMenu(sender);
				return true;
			}
			// Only the menu can be sent from the server console; the other commands act on a player.
			if (!(sender instanceof Player)){
				sender.sendMessage(ChatColor.RED + "Only players can use that command!");
				return true;
			}
			Player player = (Player) sender;
			Server server = player.getServer();
			World world = player.getWorld();
			String playername = player.getName();
			if (cmdLabel.equalsIgnoreCase("status")){
				if (args.length == 0){
					sender.sendMessage(ChatColor.RED + "▲" + ChatColor.GRAY + "--------------" + ChatColor.RED + "Status" + ChatColor.GRAY + "--------------" + ChatColor.RED + "▲");
					if (Human.isHuman(playername)){
						sender.sendMessage(ChatColor.GRAY + "Human: "+ ChatColor.GREEN + "True");
						sender.sendMessage(ChatColor.GRAY + "Zombie: "+ ChatColor.RED + "False");		
					} else if (Human.isZombie(playername)) {
						sender.sendMessage(ChatColor.GRAY + "Human: "+ ChatColor.RED + "False");
						sender.sendMessage(ChatColor.GRAY + "Zombie: "+ ChatColor.GREEN + "True");
					}else{
						// A name in neither set lands here and is shown as human, the same output
						// as the first branch.
						sender.sendMessage(ChatColor.GRAY + "Human: "+ ChatColor.GREEN + "True");
						sender.sendMessage(ChatColor.GRAY + "Zombie: "+ ChatColor.RED + "False");	
					}
				} else{
					sender.sendMessage(ChatColor.RED +"Did you mean /Status");
				}
			} else if (cmdLabel.equalsIgnoreCase("build") && isHuman(player)){
				// With a null transparency set only air is seen through, so this is the first
				// non-air block within 200 blocks along the player's view.
				Block block = player.getTargetBlock(null, 200);
				if (args.length == 1){
					if (args[0].equalsIgnoreCase("smallbarrier")){
						// contains(material, amount) counts across all stacks, and the cost is
						// removed only after the build: three wood, one for each block the small
						// barrier places.
						if (player.getInventory().contains(Material.WOOD, 3)){
							WarZ.buildSmallBarrier(block.getLocation());
							sender.sendMessage(ChatColor.AQUA + "You have constructed a " + ChatColor.DARK_RED + "Small Barrier!");
							player.getInventory().removeItem(new ItemStack(Material.WOOD, 3));
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have enough supplies for that build!" );
						}
					} else if (args[0].equalsIgnoreCase("largebarrier")){
						// Costs five wood and two torches, one for each wood block and torch the
						// large barrier places.
						if (player.getInventory().contains(Material.WOOD, 5) && player.getInventory().contains(Material.TORCH, 2)){
							WarZ.buildLargeBarrier(block.getLocation());
							sender.sendMessage(ChatColor.AQUA + "You have constructed a " + ChatColor.DARK_RED + "Large Barrier!");
							player.getInventory().removeItem(new ItemStack(Material.WOOD, 5));
							player.getInventory().removeItem(new ItemStack(Material.TORCH, 2));
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have enough supplies for that build!" );
						}
					} else if (args[0].equalsIgnoreCase("flare")){
						// The four fences and the netherrack match the blocks of the flare; the
						// flint and steel is taken for its fire block.
						if (player.getInventory().contains(Material.NETHER_FENCE, 4) && player.getInventory().contains(Material.NETHERRACK, 1) && player.getInventory().contains(Material.FLINT_AND_STEEL, 1)){
							WarZ.buildSignalFlare(block.getLocation());
							sender.sendMessage(ChatColor.AQUA + "You have constructed a " + ChatColor.DARK_RED + "Signal Flare!");
							player.getInventory().removeItem(new ItemStack(Material.NETHER_FENCE, 4));
							player.getInventory().removeItem(new ItemStack(Material.NETHERRACK, 1));
							player.getInventory().removeItem(new ItemStack(Material.FLINT_AND_STEEL, 1));
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have enough supplies for that build!" );
						}
					} else if (args[0].equalsIgnoreCase("corner")){
					// Same three-wood cost as the small barrier, for a three-block L shape.
					if (player.getInventory().contains(Material.WOOD, 3)){
						WarZ.buildSmallCorner(block.getLocation());
						sender.sendMessage(ChatColor.AQUA + "You have constructed a " + ChatColor.DARK_RED + "Small Corner!");
						player.getInventory().removeItem(new ItemStack(Material.WOOD, 3));
					} else {
						sender.sendMessage(ChatColor.RED + "You do not have enough supplies for that build!" );
					}
				} else {
						sender.sendMessage(ChatColor.RED + "Invalid building!");
					}
				} else {
					sender.sendMessage(ChatColor.RED + "Did you mean /Build <Building>");
				}
				return true;
			} else if (cmdLabel.equalsIgnoreCase("camo") && isHuman(player)){
				// Toggles camo; turning it off sets the helmet slot to air.
				if (WarZ.isCamo(playername)){
					WarZ.removeCamo(playername);
					sender.sendMessage(ChatColor.DARK_GREEN + "Camo Removed!");
					player.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
				}else{
					WarZ.addCamo(playername);
					// With no helmet worn (null or air) nothing is dropped.
					if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getType() != Material.AIR){
						// The dropped item is a new single item of the helmet's type, so amount
						// and other item data are not carried over; the move handler later
						// overwrites the slot with camo.
						world.dropItemNaturally(player.getLocation(), new ItemStack(player.getInventory().getHelmet().getType(), 1));
					}
					sender.sendMessage(ChatColor.DARK_GREEN + "Camo On!");
					
				}
				return true;
			} else if (cmdLabel.equalsIgnoreCase("admin")){
				if (player.hasPermission("WarZ.admin")){
					// Expects exactly two arguments, the word human and an online player's name.
					if (args.length == 2){
						// getPlayer returns null when no online player matches; the check below
						// handles it.
						Player p = server.getPlayer(args[1]);
						if (args[0].equalsIgnoreCase("human")){
							if (p != null){
							Human.setHuman(p.getName());
							sender.sendMessage(ChatColor.GREEN + "Player: " + ChatColor.BLUE + p.getName() + ChatColor.GREEN + " is now a Human!");
							p.sendMessage(ChatColor.GREEN + "Player: " + ChatColor.BLUE + p.getName() + ChatColor.GREEN + " is now a Human!");
							}else{
								sender.sendMessage(ChatColor.RED + "Player not found!");
							}
						}else{
							sender.sendMessage(ChatColor.RED + "Did you mean /Admin Human [Player]");
						}
					} else {
						sender.sendMessage(ChatColor.RED + "Did you mean /Admin Human [Player]");
					}		
				} else {
					sender.sendMessage(ChatColor.RED + "You do not have permission!");
				}
			}
			// Every path returns true, so Bukkit never prints the command's usage text.
			return true;
			}
			
		}
