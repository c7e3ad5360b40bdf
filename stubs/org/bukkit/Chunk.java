// Stand-in for Bukkit's Chunk: the in-memory world is always loaded, so load() just succeeds.
package org.bukkit;

public class Chunk {
	public boolean load() {
		return true;
	}
}
