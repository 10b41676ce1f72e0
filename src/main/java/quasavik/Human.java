/*
 * Keeps each player's side by name in two static sets; setHuman and setInfected each add the name
 * to one set and remove it from the other, so these calls keep a name in at most one set.
 */
package quasavik;

import java.util.HashSet;

public class Human{
	private static HashSet<String>human = new HashSet<String>();
	private static HashSet<String>zombie = new HashSet<String>();
	public static HashSet<String>login = new HashSet<String>();
	
	public static boolean isZombie(String playername){
		// A name in neither set is neither zombie nor human.
		if (!human.contains(playername) && zombie.contains(playername)){
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isHuman(String playername){
		if (human.contains(playername) && !isZombie(playername)){
			return true;
		}else{
			return false;
		}
		
	}
	
	public static void setInfected(String playername){
		zombie.add(playername);
		if (human.contains(playername)){
			human.remove(playername);
		}
	}
	public static void setHuman(String playername){
		human.add(playername);
		if (zombie.contains(playername)){
			zombie.remove(playername);
		}
	}
	
	public static void setLogin(String playername){
		login.add(playername);
	}
	
}
