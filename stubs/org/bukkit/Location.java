// Stand-in for Bukkit's Location: a place in a world with yaw and pitch (immutable here).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	private final World world;
	private final double x;
	private final double y;
	private final double z;
	private final float yaw;
	private final float pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * Gives a new chunk that is not tied to this position, unlike Bukkit, which returns the chunk
	 * containing the location.
	 */
	public Chunk getChunk() {
		return new Chunk();
	}

	public Vector getDirection() {
		double horizontal = Math.cos(Math.toRadians(pitch));
		return new Vector(-horizontal * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)),
				horizontal * Math.cos(Math.toRadians(yaw)));
	}

	/**
	 * Prints a short form rounded to two decimals, unlike Bukkit's Location{world=...} form.
	 */
	@Override
	public String toString() {
		return (world == null ? "null" : world.getName()) + " " + round(x) + " " + round(y) + " " + round(z) + " yaw "
				+ round(yaw) + " pitch " + round(pitch);
	}

	private static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}
}
