// Stand-in for the Minecraft server that hosts the plug-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server{
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();

	/**
	 * Hands out the live list that Console adds to and removes from; Bukkit's online players
	 * cannot be changed through this call.
	 */
	public List<Player> getOnlinePlayers(){
		return players;
	}

	public Player getPlayer(String name){
		for (Player player : players){
			if (player.getName().equalsIgnoreCase(name)){
				return player;
			}
		}
		return null;
	}

	public void broadcastMessage(String message){
		message = ChatColor.stripColor(message);
		for (Player player : players){
			player.messages.add(message);
		}
		System.out.println("[broadcast] " + message);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}
}
