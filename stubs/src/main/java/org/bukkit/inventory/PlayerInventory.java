// Stand-in for the Bukkit API: a player's 36 slots of up to 64 items, the first held in hand, and a helmet.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory{
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack helmet;

	/** Fills the stacks of the same material first, then empty slots; what finds no room is lost. */
	public void addItem(ItemStack... items){
		for (ItemStack item : items){
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++){
				for (int i = 0; i < contents.length && left > 0; i++){
					if (pass == 1 && contents[i] == null){
						contents[i] = new ItemStack(item.getType(), 0);
					}
					if (contents[i] != null && contents[i].getType() == item.getType()){
						// Every material stacks to 64, unlike Bukkit, where swords stack to 1.
						int moved = Math.min(left, 64 - contents[i].getAmount());
						contents[i].setAmount(contents[i].getAmount() + moved);
						left -= moved;
					}
				}
			}
		}
	}

	/** Removes the given amounts of each material from any stacks, first slots first. */
	public void removeItem(ItemStack... items){
		for (ItemStack item : items){
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++){
				if (contents[i] != null && contents[i].getType() == item.getType()){
					int taken = Math.min(left, contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() - taken);
					left -= taken;
					if (contents[i].getAmount() == 0){
						contents[i] = null;
					}
				}
			}
		}
	}

	public boolean contains(Material type){
		return contains(type, 1);
	}

	/** True when the stacks of that material add up to at least the amount. */
	public boolean contains(Material type, int amount){
		int total = 0;
		for (ItemStack stack : contents){
			if (stack != null && stack.getType() == type){
				total += stack.getAmount();
			}
		}
		return total >= amount;
	}

	public void clear(){
		Arrays.fill(contents, null);
	}

	public ItemStack[] getContents(){
		return contents;
	}

	/**
	 * Always slot 0; Bukkit uses the slot the player selected.
	 */
	public ItemStack getItemInHand(){
		return contents[0];
	}

	public void setItemInHand(ItemStack item){
		contents[0] = item;
	}

	public ItemStack getHelmet(){
		return helmet;
	}

	public void setHelmet(ItemStack helmet){
		this.helmet = helmet;
	}
}
