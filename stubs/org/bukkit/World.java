// Stand-in for Bukkit's World: blocks by position and the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always 0 64 0 here, not the spawn point set for the world.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0, 0, 0);
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
	}

	/**
	 * Only villagers can be spawned here; any other type throws, unlike Bukkit, which can spawn
	 * other entity types.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.VILLAGER) {
			throw new IllegalArgumentException("cannot spawn " + type);
		}
		Villager villager = new Villager(entities.size() + 1, location);
		entities.add(villager);
		Bukkit.getServer().print("entity " + villager.getEntityId() + " " + type + " spawned at " + location);
		return villager;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}
}
