/*
 * Listens to Bukkit player and entity events and runs the infection game through the name sets in
 * Human and WarZ. Logins and joins register any non-zombie as a human, and the death of a human
 * moves that name to the zombie set. The other handlers read that state to shape the respawn
 * inventory, item pickup, movement effects, kill healing, zombie-versus-zombie damage and sword
 * finds from broken blocks.
 */
package quasavik;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class Logic implements Listener{
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		
		// The first join of a name not yet in WarZ's login set shows the about text, records the
		// name so later joins skip it, and gives one wooden sword and one apple.
		if (!WarZ.isLoginMode(playername)){
			WarZ.sendLogin(player);
			WarZ.setLoginMode(playername);
			player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));
			player.getInventory().addItem(new ItemStack(Material.APPLE, 1));
		}
		
		// Any name that isn't a zombie, a brand-new one included, is put in the human set.
		if (Human.isZombie(playername)) {
			player.getServer().broadcastMessage(ChatColor.YELLOW + "Welcome Zombie: " + ChatColor.RED + playername + ChatColor.YELLOW + "!");
		}else{
			Human.setHuman(playername);
			player.getServer().broadcastMessage(ChatColor.YELLOW + "Welcome Human: " + ChatColor.GREEN + playername + ChatColor.YELLOW + "!");
		}
	}
	
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerLogin(PlayerLoginEvent event){
		// PlayerLoginEvent fires before PlayerJoinEvent for the same connection, so a new name is
		// already human by the time the join handler runs.
		Player player = event.getPlayer();
		String playername = player.getName();
		if (Human.isZombie(playername)){
			return;
		} else {
			Human.setHuman(playername);
			player.sendMessage(ChatColor.YELLOW + "Welcome Human: " + playername + "!");
		}
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerDeath(PlayerDeathEvent event){
		Player player = event.getEntity();
		String playername = player.getName();
		// Only a human's death infects; a zombie that dies again gets no message, broadcast or
		// sound.
		if (!Human.isZombie(playername)){
			Human.setInfected(playername);
			player.sendMessage(ChatColor.RED + "☣ " + ChatColor.YELLOW + "You are now Infected!" + ChatColor.RED + " ☣");
			player.getServer().broadcastMessage(ChatColor.YELLOW + playername + " is now " + ChatColor.RED + "Infected" + ChatColor.YELLOW + "!");
			for (Player p : player.getWorld().getPlayers()){
				p.getWorld().playEffect(p.getLocation(), Effect.GHAST_SHRIEK, 1);
			}
			
		} else {
			return;
		}
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerRespawn(PlayerRespawnEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		if (Human.isZombie(playername)){
			// A zombie respawns with an emptied inventory holding only one rotten flesh in hand.
			player.getInventory().clear();
			player.getInventory().setItemInHand(new ItemStack(Material.ROTTEN_FLESH, 1));
			player.sendMessage(ChatColor.YELLOW + "Tip:" + ChatColor.GRAY + " Zombies can't pick up items.");
		}
		if (!Human.isZombie(playername)){
			Human.setHuman(playername);
		}
		
		
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerPickupItem(PlayerPickupItemEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		if (Human.isZombie(playername)){
			event.setCancelled(true);			
		}	
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onPlayerMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		if (WarZ.isCamo(playername)){
			// Camo: wear the block type the player is standing on
			Block below = player.getLocation().getBlock().getRelative(BlockFace.DOWN);
			// This runs on every move event, so the helmet is replaced with a new one-item stack
			// each time; standing over air puts air there.
			player.getInventory().setHelmet(new ItemStack(below.getType(), 1));
		}
		if (Human.isZombie(playername)){
			// Sneaking zombies show no effect and gain no food; others gain one food point per
			// move event.
			if (player.isSneaking()){
			}else{
				player.getWorld().playEffect(player.getLocation(), Effect.ENDER_SIGNAL, 30);
				player.setFoodLevel(player.getFoodLevel() + 1);
			}
		}
		
		
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onEntityDeath(EntityDeathEvent event){
		// The cast throws ClassCastException for non-player deaths and the empty catch drops it,
		// so only player-on-player kills by a zombie reach the heal.
		try{
			Player player = (Player) event.getEntity();
			Player killer = event.getEntity().getKiller();
			
			// The instanceof check on the killer is false when getKiller returns null, so the
			// short-circuit stops before killer.getName() is called.
			if (event.getEntity() instanceof Player && event.getEntity().getKiller() instanceof Player && Human.isZombie(killer.getName())){
				killer.setHealth(20);
				killer.sendMessage(ChatColor.YELLOW + "Zombie Healed!");
			} 
		} catch (Exception e){
			
		}

	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event){
		
		try{
			// Both casts throw for a non-player target or damager, such as an arrow, and the empty
			// catch then lets the hit through unchanged, so only direct player-on-player hits are
			// checked.
			Player player = (Player) event.getEntity();
			String playername = player.getName();
			Player damager =(Player) event.getDamager();
			
			// Cancels only when both sides are zombies; every other pairing keeps its damage.
			if (event.getEntity() instanceof Player && Human.isZombie(playername) && Human.isZombie(damager.getName())){
				damager.sendMessage(ChatColor.RED + "You cannot kill other zombies.");
				event.setCancelled(true);
			}	
		}catch(Exception e){
		}
	}
	@EventHandler (priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event){
		Player player = event.getPlayer();
		String playername = player.getName();
		if (Human.isZombie(playername)){

			Random random = new Random();
			// nextInt(100) yields 0 to 99 and roll > 90 accepts 91 to 99, so each block a zombie
			// breaks has a 9 in 100 chance.
			int roll = random.nextInt(100);
			if (roll > 90){
				// A zombie already carrying a wooden sword gets no second one.
				if (player.getInventory().contains(Material.WOOD_SWORD)){
				}else{
					player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD, 1));	
					player.sendMessage(ChatColor.YELLOW + "Sword Found!");
				}
			}	
		}
	}
}
