// Stand-in for the Bukkit API: an entity with health, a player or a mob.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity{
	private int health = 20;
	private Player killer;

	public LivingEntity(Location location){
		super(location);
	}

	public int getHealth(){
		return health;
	}

	/**
	 * Accepts any value; Bukkit throws for health below 0 or above the maximum.
	 */
	public void setHealth(int health){
		this.health = health;
	}

	public Player getKiller(){
		return killer;
	}

	public void setKiller(Player killer){
		this.killer = killer;
	}
}
