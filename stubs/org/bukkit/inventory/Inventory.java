// Stand-in for Bukkit's Inventory: a titled row of slots holding copies of item stacks (empty = null).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
	private final String name;
	private final ItemStack[] items;

	public Inventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	static ItemStack copy(ItemStack item) {
		return item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return copy(items[slot]);
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = copy(item);
	}

	public ItemStack[] getContents() {
		ItemStack[] out = new ItemStack[items.length];
		for (int i = 0; i < out.length; i++) {
			out[i] = copy(items[i]);
		}
		return out;
	}

	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) {
			items[i] = i < contents.length ? copy(contents[i]) : null;
		}
	}

	/**
	 * Each item takes the first empty slot whole here; Bukkit first merges into matching stacks up
	 * to the stack size.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < added.length; i++) {
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, added[i]);
			} else {
				items[free] = copy(added[i]);
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
