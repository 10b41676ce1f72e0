// Stand-in for the Bukkit API: the materials the plug-in names, and grass for the ground.
package org.bukkit;

public enum Material{
	AIR, GRASS, WOOD, TORCH, NETHER_FENCE, NETHERRACK, FIRE, FLINT_AND_STEEL, WOOD_SWORD, APPLE, ROTTEN_FLESH
}
