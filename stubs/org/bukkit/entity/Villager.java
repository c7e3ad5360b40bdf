// Stand-in for Bukkit's Villager: a numbered entity with a custom name; stand-in villagers are adults that pick nothing up and show no name tags.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Villager extends LivingEntity {
	private final int id;
	private String customName;

	public Villager(int id, Location location) {
		super(EntityType.VILLAGER, location);
		this.id = id;
	}

	public int getEntityId() {
		return id;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
		Bukkit.getServer().print("entity " + id + " " + getType() + " named " + name);
	}

	/**
	 * Ignored here; Bukkit shows or hides the name tag.
	 */
	public void setCustomNameVisible(boolean visible) {
	}

	public void setAdult() {
	}

	public void setCanPickupItems(boolean pickup) {
	}
}
