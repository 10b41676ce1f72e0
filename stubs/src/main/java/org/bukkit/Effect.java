// Stand-in for the Bukkit API: the effects the plug-in plays.
package org.bukkit;

public enum Effect{
	GHAST_SHRIEK, ENDER_SIGNAL, MOBSPAWNER_FLAMES
}
