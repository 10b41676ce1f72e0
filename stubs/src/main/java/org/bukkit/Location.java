// Stand-in for the Bukkit API: a place in a world, in block coordinates.
package org.bukkit;

import org.bukkit.block.Block;

public class Location{
	private final World world;
	private final int x, y, z;

	/**
	 * Whole-block coordinates; Bukkit's Location holds doubles plus yaw and pitch.
	 */
	public Location(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){
		return world;
	}

	public Block getBlock(){
		return new Block(world, x, y, z);
	}

	@Override
	public String toString(){
		return x + " " + y + " " + z;
	}
}
