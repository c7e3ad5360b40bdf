// Stand-in for Bukkit's Bukkit: static access to the one Server the host has set.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
	private static final ItemFactory ITEM_FACTORY = new ItemFactory();
	private static final ScoreboardManager SCOREBOARD_MANAGER = new ScoreboardManager();
	private static Server server;

	private Bukkit() {
	}

	public static void setServer(Server newServer) {
		server = newServer;
	}

	public static Server getServer() {
		return server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/**
	 * The owner is ignored and the size goes unchecked here, unlike Bukkit, which makes the owner
	 * the holder and rejects a size that is not a multiple of 9.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(title, size);
	}

	public static ScoreboardManager getScoreboardManager() {
		return SCOREBOARD_MANAGER;
	}

	public static ItemFactory getItemFactory() {
		return ITEM_FACTORY;
	}
}
