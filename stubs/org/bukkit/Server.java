// Stand-in for Bukkit's Server: worlds, online players, commands, plug-ins, services, scheduler and the console output.
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final StringBuilder out = new StringBuilder();
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	public final Map<String, Player> offline = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public Player getPlayer(UUID id) {
		for (Player p : players) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	public Player getPlayer(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Only the single world named "world" exists here, so any other name gives null.
	 */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void addCommand(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			return false;
		}
		// A RuntimeException from the executor is printed and the call still returns true, unlike
		// Bukkit, which wraps it in a CommandException.
		try {
			command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			error(e);
		}
		return true;
	}

	public void join(Player player) {
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game");
		pluginManager.callEvent(event);
		broadcast(event.getJoinMessage());
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		offline.put(player.getName(), player);
		broadcast("§e" + player.getName() + " left the game");
	}

	public void broadcast(String message) {
		if (message != null && !message.isEmpty()) {
			for (Player p : getOnlinePlayers()) {
				p.sendMessage(message);
			}
		}
	}

	public void print(String line) {
		out.append(line.replaceAll("§.", "").stripTrailing()).append('\n');
	}

	public void error(Throwable t) {
		if (t instanceof InvocationTargetException e) {
			t = e.getCause();
		}
		print("error: " + t);
		t.printStackTrace();
	}

	public String takeOutput() {
		String s = out.toString();
		out.setLength(0);
		return s;
	}
}
