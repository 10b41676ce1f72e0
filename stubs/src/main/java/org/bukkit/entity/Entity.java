// Stand-in for the Bukkit API: anything that stands somewhere in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity{
	private Location location;

	public Entity(Location location){
		this.location = location;
	}

	public Location getLocation(){
		return location;
	}

	public World getWorld(){
		return location.getWorld();
	}

	public void teleport(Location location){
		this.location = location;
	}
}
