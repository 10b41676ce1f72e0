// Stand-in for the Bukkit API: the class a plug-in's main class extends; the server hands it in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin{
	private Server server;

	public void init(Server server){
		this.server = server;
	}

	public Server getServer(){
		return server;
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}
