// Stand-in for Bukkit's ItemFactory: fresh item meta for a material (a SkullMeta for skulls, none for air).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemFactory {
	public ItemMeta getItemMeta(Material type) {
		if (type == Material.AIR) {
			return null;
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}
}
