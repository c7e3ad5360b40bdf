// Stand-in for Bukkit's Block: a position in a world with a type id and, for signs, its text.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private int typeId;
	String[] lines = { "", "", "", "" };

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Material.getMaterial(typeId);
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int id) {
		typeId = id;
		lines = new String[] { "", "", "", "" };
	}

	public Location getLocation() {
		return new Location(world, x, y, z, 0, 0);
	}

	public BlockState getState() {
		return typeId == 63 || typeId == 68 ? new Sign(this) : new BlockState(this);
	}
}
