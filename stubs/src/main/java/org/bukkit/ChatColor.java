// Stand-in for the Bukkit API: chat colours, each written as a colour code.
package org.bukkit;

public enum ChatColor{
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}

	/**
	 * Strips the section sign with any following character; Bukkit strips only valid codes.
	 */
	public static String stripColor(String text){
		return text.replaceAll("\u00A7.", "");
	}
}
