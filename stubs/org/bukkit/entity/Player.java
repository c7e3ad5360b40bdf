// Stand-in for Bukkit's Player: a connected player whose state lives in memory; what it sees is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final UUID id;
	private final Set<String> permissions = new HashSet<>();
	private final Set<UUID> hidden = new HashSet<>();
	private boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private double health = 20;
	private double maxHealth = 20;
	private int food = 20;
	private float exp;
	private int level;
	private Vector velocity = new Vector(0, 0, 0);
	private Scoreboard scoreboard;
	private Player lastAttacker;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	private static Server server() {
		return Bukkit.getServer();
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
		server().print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission.toLowerCase());
	}

	public void addPermission(String permission) {
		permissions.add(permission.toLowerCase());
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/**
	 * Null when nothing is open here; Bukkit gives a view of the player's own inventory.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		server().print(name + " opened inventory " + inv.getName());
	}

	public void closeInventory() {
		if (openInventory != null) {
			server().print(name + " closed inventory " + openInventory.getName());
			openInventory = null;
		}
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Negative values clamp to 0 here with no upper check; Bukkit throws for health outside 0 to
	 * the maximum.
	 */
	public void setHealth(double health) {
		this.health = Math.max(0, health);
		if (this.health == 0) {
			die();
		}
	}

	/**
	 * No damage event is called here, unlike Bukkit, whose damage goes through EntityDamageEvent.
	 */
	public void damage(double amount, Player attacker) {
		if (attacker != null) {
			lastAttacker = attacker;
		}
		server().print(name + " lost " + amount + " health (" + Math.max(0, health - amount) + " left)");
		setHealth(health - amount);
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setFoodLevel(int food) {
		this.food = food;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Player getKiller() {
		return lastAttacker;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * No teleport event is called and the move always succeeds here, unlike Bukkit.
	 */
	public boolean teleport(Location to) {
		location = to;
		server().print(name + " teleported to " + to);
		return true;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
		server().print(name + " velocity " + velocity);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		server().print(name + " heard sound " + sound);
	}

	public void hidePlayer(Player other) {
		hidden.add(other.getUniqueId());
	}

	public void showPlayer(Player other) {
		hidden.remove(other.getUniqueId());
	}

	public boolean canSee(Player other) {
		return !hidden.contains(other.getUniqueId());
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void kickPlayer(String reason) {
		server().print(name + " was kicked: " + reason);
		server().quit(this);
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server().getPluginManager().callEvent(event);
			if (event.isCancelled()) {
				server().print("cancelled: chat " + name + " " + message);
			} else if (!server().dispatchCommand(this, event.getMessage().substring(1))) {
				sendMessage("Unknown command.");
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
		server().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server().print("cancelled: chat " + name + " " + message);
		} else {
			server().broadcast(String.format(event.getFormat(), getDisplayName(), event.getMessage()));
		}
	}

	/**
	 * Respawn happens at once here, at the spawn of the world named world; in Bukkit it waits for
	 * the client.
	 */
	private void die() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack[] items : List.of(inventory.getContents(), inventory.getArmorContents())) {
			for (ItemStack item : items) {
				if (item != null) {
					drops.add(item);
				}
			}
		}
		closeInventory();
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, Math.min(level * 7, 100), name + " died");
		server().getPluginManager().callEvent(event);
		server().print(name + " died" + (lastAttacker == null ? "" : ", killer " + lastAttacker.getName()) + ", drops "
				+ event.getDrops().size() + ", exp " + event.getDroppedExp());
		server().broadcast(event.getDeathMessage());
		lastAttacker = null;
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		for (PotionEffect effect : getActivePotionEffects()) {
			removePotionEffect(effect.getType());
		}
		maxHealth = 20;
		health = 20;
		food = 20;
		level = 0;
		exp = 0;
		location = server().getWorld("world").getSpawnLocation();
		server().print(name + " respawned at " + location);
		server().getPluginManager().callEvent(new PlayerRespawnEvent(this));
	}
}
