// Stand-in for the Bukkit API: a command that plugin.yml lists.
package org.bukkit.command;

public class Command{
}
