// Stand-in for the Minecraft server's console: loads the plug-in as a server does, then plays one action a line.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console implements CommandSender{
	public final Server server = new Server();
	public final World world = new World(server);
	public final JavaPlugin plugin;
	private final Map<String, Object> commands;
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** Reads plugin.yml, creates the class that main: names, hands it the server and enables it. */
	@SuppressWarnings("unchecked")
	public Console() throws Exception{
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()){
			console.run(line);
		}
		console.plugin.onDisable();
	}

	/** Plays one line; one that cannot be played prints an error line. */
	public void run(String line){
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")){
			return;
		}
		try{
			play(w);
		} catch (Exception e){
			System.out.println("error: " + line.trim() + ": " + e);
		}
	}

	private void play(String[] w){
		if (w.length > 1 && w[1].startsWith("/")){
			command(w[0].equals("console") ? this : online(w[0]), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			return;
		}
		Player player;
		switch (w[0]){
		case "join":
			player = players.get(w[1]);
			if (player == null){
				player = new Player(w[1], server, null);
				players.put(w[1], player);
			} else if (server.getOnlinePlayers().contains(player)){
				throw new IllegalArgumentException(w[1] + " is online already");
			}
			player.teleport(new Location(world, 0, 64, 0));
			call(new PlayerLoginEvent(player));
			server.getOnlinePlayers().add(player);
			call(new PlayerJoinEvent(player));
			break;
		case "quit":
			server.getOnlinePlayers().remove(online(w[1]));
			break;
		case "op":
			online(w[1]).setOp(true);
			break;
		case "give":
			online(w[1]).getInventory().addItem(items(w));
			break;
		case "move":
			player = online(w[1]);
			if (!call(new PlayerMoveEvent(player))){
				player.teleport(location(w, 2));
			}
			break;
		case "look":
			online(w[1]).target = location(w, 2).getBlock();
			break;
		case "sneak":
			player = online(w[1]);
			player.setSneaking(!player.isSneaking());
			break;
		case "setblock":
			location(w, 1).getBlock().setType(Material.valueOf(w[4].toUpperCase()));
			break;
		case "block":
			System.out.println("block " + location(w, 1) + ": " + location(w, 1).getBlock().getType());
			break;
		case "hit":
			Player victim = online(w[2]);
			if (!call(new EntityDamageByEntityEvent(online(w[1]), victim))){
				// Every hit takes a fixed 2 health, and the event carries no damage amount, unlike
				// a Bukkit damage event, which holds an amount a handler may change.
				victim.setHealth(victim.getHealth() - 2);
			}
			break;
		case "kill":
			player = online(w[1]);
			player.setKiller(w.length > 2 ? online(w[2]) : null);
			// Death and respawn happen at once here, with health and food reset to 20 before the
			// respawn event; on a real server the player respawns only when its client asks.
			player.setHealth(0);
			call(new PlayerDeathEvent(player));
			player.setHealth(20);
			player.setFoodLevel(20);
			call(new PlayerRespawnEvent(player));
			break;
		case "break":
			Block block = location(w, 2).getBlock();
			if (!call(new BlockBreakEvent(online(w[1])))){
				block.setType(Material.AIR);
			}
			break;
		case "pickup":
			player = online(w[1]);
			// The picked-up items come from the line itself, and no item entity exists in the
			// world; they are added only when no handler cancels the event.
			if (!call(new PlayerPickupItemEvent(player))){
				player.getInventory().addItem(items(w));
			}
			break;
		case "show":
			player = online(w[1]);
			List<ItemStack> items = new ArrayList<ItemStack>();
			for (ItemStack item : player.getInventory().getContents()){
				if (item != null){
					items.add(item);
				}
			}
			System.out.println(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", at " + player.getLocation()
					+ ", helmet " + player.getInventory().getHelmet() + ", in hand " + player.getInventory().getItemInHand() + ", inventory " + items);
			break;
		default:
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	/** A label that plugin.yml lists goes to the plug-in; what it throws is shown to the sender as an internal error. */
	private void command(CommandSender sender, String label, String[] args){
		if (!commands.containsKey(label.toLowerCase())){
			sender.sendMessage("Unknown command");
			return;
		}
		try{
			// The boolean from onCommand is ignored, whereas Bukkit sends the command's usage text
			// from plugin.yml to the sender when it returns false.
			plugin.onCommand(sender, new Command(), label, args);
		} catch (Exception e){
			e.printStackTrace();
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
		}
	}

	/** The console itself sends the commands of a line that begins with console; it holds every permission. */
	public void sendMessage(String message){
		System.out.println("[console] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission){
		return true;
	}

	private boolean call(Event event){
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()){
			System.out.println("(cancelled)");
		}
		return event.isCancelled();
	}

	private Player online(String name){
		Player player = server.getPlayer(name);
		if (player == null){
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private ItemStack items(String[] w){
		return new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]));
	}

	private Location location(String[] w, int from){
		return new Location(world, Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}
}
