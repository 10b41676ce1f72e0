// Stand-in for the Bukkit API: a player moves, still standing where it was.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent{
	/**
	 * Has no getFrom or getTo, unlike Bukkit's.
	 */
	public PlayerMoveEvent(Player player){
		super(player);
	}
}
