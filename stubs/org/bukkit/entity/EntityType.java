// Stand-in for Bukkit's EntityType: the entity kinds the plug-in meets.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, VILLAGER
}
