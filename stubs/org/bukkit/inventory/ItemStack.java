// Stand-in for Bukkit's ItemStack: id, amount, damage and a copied ItemMeta; equal when all of them match.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type.getId(), 1, (short) 0);
	}

	public ItemStack(int type, int amount, short durability) {
		this.type = Material.getMaterial(type);
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta.clone() : Bukkit.getItemFactory().getItemMeta(type);
	}

	/**
	 * Always true here; Bukkit returns false for meta that doesn't fit the item.
	 */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack i && type == i.type && amount == i.amount && durability == i.durability
				&& Objects.equals(getItemMeta(), i.getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type.getId(), amount, durability);
	}

	/**
	 * Keys differ from Bukkit here: numeric id, always amount and damage, and flat name, lore and
	 * enchantments; Bukkit writes the material name as type, leaves out default amount and damage,
	 * and nests a meta.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("id", type.getId());
		map.put("amount", amount);
		map.put("damage", (int) durability);
		if (meta != null) {
			if (meta.getDisplayName() != null) {
				map.put("name", meta.getDisplayName());
			}
			if (meta.getLore() != null) {
				map.put("lore", meta.getLore());
			}
			Map<String, Object> enchantments = new LinkedHashMap<>();
			meta.getEnchants().forEach((e, level) -> enchantments.put(e.getName(), level));
			if (!enchantments.isEmpty()) {
				map.put("enchantments", enchantments);
			}
		}
		return map;
	}

	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(((Number) map.get("id")).intValue(), ((Number) map.get("amount")).intValue(),
				((Number) map.get("damage")).shortValue());
		ItemMeta meta = item.getItemMeta();
		if (meta != null) {
			meta.setDisplayName((String) map.get("name"));
			if (map.get("lore") instanceof List<?> lore) {
				List<String> lines = new ArrayList<>();
				lore.forEach(line -> lines.add(String.valueOf(line)));
				meta.setLore(lines);
			}
			if (map.get("enchantments") instanceof Map<?, ?> enchantments) {
				enchantments.forEach((name, level) -> meta.addEnchant(Enchantment.getByName(String.valueOf(name)),
						((Number) level).intValue(), true));
			}
			item.setItemMeta(meta);
		}
		return item;
	}
}
