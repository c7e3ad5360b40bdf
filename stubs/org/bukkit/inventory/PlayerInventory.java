// Stand-in for Bukkit's PlayerInventory: 36 slots plus armour (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack[] getArmorContents() {
		ItemStack[] out = new ItemStack[4];
		for (int i = 0; i < 4; i++) {
			out[i] = copy(armor[i]);
		}
		return out;
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < 4; i++) {
			armor[i] = i < items.length ? copy(items[i]) : null;
		}
	}

	public void setBoots(ItemStack item) {
		armor[0] = copy(item);
	}

	public void setLeggings(ItemStack item) {
		armor[1] = copy(item);
	}

	public void setChestplate(ItemStack item) {
		armor[2] = copy(item);
	}

	public void setHelmet(ItemStack item) {
		armor[3] = copy(item);
	}
}
