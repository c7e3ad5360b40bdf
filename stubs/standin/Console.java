// Stand-in host: the server console; loads the plug-in, performs one console line at a time and returns what was printed.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, Console.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!name.startsWith("me.")) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				return c != null ? c : findClass(name);
			}
		}
	}

	private static final String[] ARMOUR = { "boots", "leggings", "chestplate", "helmet" };

	private final Server server = new Server();
	private final World world;
	private boolean stopped;

	public Console(URL pluginLocation, boolean vault) throws IOException {
		Bukkit.setServer(server);
		world = server.getWorld("world");
		if (vault) {
			server.getPluginManager().enablePlugin(new Vault());
		}
		PluginClassLoader loader = new PluginClassLoader(pluginLocation);
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		for (String command : description.getCommands().keySet()) {
			server.addCommand(new PluginCommand(command));
		}
		try {
			Plugin plugin = (Plugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			server.getPluginManager().enablePlugin(plugin);
		} catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
			server.error(e);
		}
	}

	public String run(String line) {
		try {
			perform(line.trim(), line.trim().split(" +"));
		} catch (RuntimeException e) {
			server.print("error: bad line '" + line + "': " + e);
		}
		for (int i = 0; i < 20 && !stopped; i++) {
			server.getScheduler().tick();
		}
		return server.takeOutput();
	}

	private void perform(String line, String[] w) {
		if (w[0].equals("stop")) {
			stopped = true;
			server.getPluginManager().disablePlugins();
			return;
		}
		if (w[0].equals("block")) {
			block(w, 1).setTypeId(Integer.parseInt(w[4]));
			return;
		}
		if (w[0].equals("look")) {
			look(block(w, 1));
			return;
		}
		if (w[0].equals("join")) {
			if (server.getPlayer(w[1]) != null) {
				server.print("error: " + w[1] + " is already online");
			} else {
				// A returning player gets back the same Player object, where Bukkit builds a new
				// one at each login.
				Player back = server.offline.remove(w[1]);
				server.join(back != null ? back : new Player(w[1], world.getSpawnLocation()));
			}
			return;
		}
		if (w.length < 2) {
			server.print("error: unknown line '" + line + "'");
			return;
		}
		Player p = server.getPlayer(w[1]);
		if (p == null) {
			server.print("error: no player " + w[1]);
			return;
		}
		switch (w[0]) {
		case "quit" -> server.quit(p);
		case "op" -> p.setOp(true);
		case "perm" -> p.addPermission(w[2]);
		case "chat" -> p.chat(line.split(" ", 3)[2]);
		case "click" -> click(line, p, Integer.parseInt(w[2]));
		case "move" -> move(line, p, w);
		case "sign" -> sign(line, p, block(w, 2), line.split(" ", 6)[5]);
		case "rightclick" -> server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
		case "interact" -> {
			Entity entity = world.getEntities().get(Integer.parseInt(w[2]) - 1);
			call(line, new PlayerInteractEntityEvent(p, entity));
		}
		case "attack" -> {
			Player target = server.getPlayer(w[2]);
			if (target == null) {
				server.print("error: no player " + w[2]);
			} else if (call(line, new EntityDamageByEntityEvent(p, target, DamageCause.ENTITY_ATTACK))) {
				target.damage(Double.parseDouble(w[3]), p);
			}
		}
		case "fall" -> {
			if (call(line, new EntityDamageEvent(p, DamageCause.FALL))) {
				p.damage(Double.parseDouble(w[2]), null);
			}
		}
		case "give" -> p.getInventory().addItem(new ItemStack(Integer.parseInt(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1, (short) 0));
		case "drop" -> drop(line, p, Integer.parseInt(w[2]));
		case "show" -> show(p);
		default -> server.print("error: unknown line '" + line + "'");
		}
	}

	private boolean call(String line, Event event) {
		server.getPluginManager().callEvent(event);
		if (((Cancellable) event).isCancelled()) {
			server.print("cancelled: " + line);
			return false;
		}
		return true;
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private void click(String line, Player p, int slot) {
		Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
		ItemStack item = inv.getItem(slot);
		if (call(line, new InventoryClickEvent(p, inv, item)) && item != null) {
			inv.setItem(slot, null);
			server.print(p.getName() + " took " + item(item) + " from slot " + slot);
		}
	}

	private void move(String line, Player p, String[] w) {
		Location from = p.getLocation();
		float yaw = w.length > 6 ? Float.parseFloat(w[5]) : from.getYaw();
		float pitch = w.length > 6 ? Float.parseFloat(w[6]) : from.getPitch();
		Location to = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), yaw, pitch);
		if (call(line, new PlayerMoveEvent(p, from, to)) && p.getLocation() == from) {
			p.setLocation(to);
		}
	}

	private void sign(String line, Player p, Block block, String text) {
		block.setTypeId(63);
		String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
		for (int i = 0; i < 4; i++) {
			lines[i] = lines[i] == null ? "" : lines[i];
		}
		SignChangeEvent event = new SignChangeEvent(block, p, lines);
		if (call(line, event)) {
			Sign sign = (Sign) block.getState();
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, event.getLine(i));
			}
			sign.update();
		}
	}

	private void drop(String line, Player p, int slot) {
		ItemStack item = p.getInventory().getItem(slot);
		if (item == null) {
			server.print("error: slot " + slot + " of " + p.getName() + " is empty");
		} else if (call(line, new PlayerDropItemEvent(p))) {
			p.getInventory().setItem(slot, null);
			server.print(p.getName() + " dropped " + item(item) + " from slot " + slot);
		}
	}

	private void look(Block block) {
		Location at = block.getLocation();
		String text = at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ() + ": " + block.getTypeId();
		if (block.getState() instanceof Sign sign) {
			text += " sign " + sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3);
		}
		server.print("block " + text);
	}

	private static String item(ItemStack item) {
		String name = item.getItemMeta().getDisplayName();
		return item.getType().getId() + ":" + item.getDurability() + " x " + item.getAmount() + (name == null ? "" : " " + name);
	}

	private void slots(String prefix, ItemStack[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				server.print(prefix + i + ": " + item(items[i]));
			}
		}
	}

	private void show(Player p) {
		server.print("show " + p.getName());
		server.print("place: " + p.getLocation());
		server.print("health: " + p.getHealth() + "/" + p.getMaxHealth());
		server.print("food: " + p.getFoodLevel());
		server.print("level: " + p.getLevel());
		server.print("exp: " + p.getExp());
		server.print("gamemode: " + p.getGameMode());
		slots("slot ", p.getInventory().getContents());
		ItemStack[] armour = p.getInventory().getArmorContents();
		for (int i = 0; i < 4; i++) {
			if (armour[i] != null) {
				server.print(ARMOUR[i] + ": " + item(armour[i]));
			}
		}
		for (PotionEffect e : p.getActivePotionEffects()) {
			server.print("effect: " + e.getType().getName() + " " + e.getDuration() + " " + e.getAmplifier());
		}
		server.print("velocity: " + p.getVelocity());
		Inventory open = p.getOpenInventory();
		if (open != null) {
			server.print("open: " + open.getName());
			slots("open ", open.getContents());
		}
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			server.print("sidebar: " + sidebar.getDisplayName());
			List<String> entries = new ArrayList<>(p.getScoreboard().getEntries());
			entries.sort(Comparator.comparingInt(e -> -sidebar.getScore(e).getScore()));
			for (String e : entries) {
				server.print("sidebar " + sidebar.getScore(e).getScore() + ": " + e);
			}
		}
		for (Player other : server.getOnlinePlayers()) {
			if (!p.canSee(other)) {
				server.print("hidden: " + other.getName());
			}
		}
		RegisteredServiceProvider<Economy> economy = server.getServicesManager().getRegistration(Economy.class);
		if (economy != null) {
			server.print("balance: " + economy.getProvider().getBalance(p.getName()));
		}
	}

	public static void main(String[] args) throws IOException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		// Only a single jar is accepted, where a Bukkit server loads every jar in plugins/.
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null || jars.length != 1) {
			out.println("error: put the one plug-in jar into plugins/");
			return;
		}
		Console console = new Console(jars[0].toURI().toURL(), Arrays.asList(args).contains("--vault"));
		out.print(console.server.takeOutput());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !console.stopped; line = in.readLine()) {
			if (!line.isBlank()) {
				out.print(console.run(line));
			}
		}
		if (!console.stopped) {
			out.print(console.run("stop"));
		}
	}
}
