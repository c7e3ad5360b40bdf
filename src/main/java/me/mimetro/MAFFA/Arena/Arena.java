/*
 * Tracks one arena's roster of player UUIDs and, for each player, a snapshot of gamemode,
 * location, inventory, armor, potion effects, health, max health, food, exp and level. addPlayer
 * runs a chain of checks, takes that snapshot, registers the player with ArenaManager, teleports
 * them to the spawn stored in ArenaManager.cfg, resets their stats and hands out a kit.
 * removePlayer undoes this in roughly reverse order and restores the saved values. Max players,
 * the Status string and the join sign location are read from ArenaManager.cfg on every call rather
 * than cached, and the join sign is redrawn after each join and leave.
 */
package me.mimetro.MAFFA.Arena;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import javax.swing.plaf.synth.Region;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;
import me.mimetro.MAFFA.MySQl.StatsAPI;
import me.mimetro.MAFFA.other.SafeInventory;
import me.mimetro.MAFFA.other.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Arena {
		
	/**
	 * Used as the key prefix into ArenaManager.cfg, so max players for an arena named "A1" live
	 * under "A1.MaxPlayers".
	 */
	public String name = null;
	/**
	 * Stays null until a spawn is known; addPlayer refuses joins while it is null, but the
	 * teleport itself re-reads the spawn from the config.
	 */
	public Location loc = null;
	public Region bounds = null;
	public ArrayList<Block> blocks = new ArrayList<>();
	public ArenaState gamestate = ArenaState.Lobby;
	/**
	 * Membership list; every snapshot map below uses the same UUID keys.
	 */
	public ArrayList<UUID> player = new ArrayList<>();
	/**
	 * The snapshot maps are filled in addPlayer before any player state is changed and read back
	 * in removePlayer; entries are not removed on leave, and a later join overwrites them.
	 */
	public HashMap<UUID, ItemStack[]> player_inv = new HashMap<>();
	public HashMap<UUID, ItemStack[]> player_armor = new HashMap<>();
	public HashMap<UUID, Collection<PotionEffect>> player_effect = new HashMap<>();
	public HashMap<UUID, Double> player_hearts = new HashMap<>();
	public HashMap<UUID, Double> player_maxhealth = new HashMap<>();
	public HashMap<UUID, Integer> player_food = new HashMap<>();
	public HashMap<UUID, Float> player_exp = new HashMap<>();
	public HashMap<UUID, Integer> player_level = new HashMap<>();
	public HashMap<UUID, GameMode> player_Gamemode = new HashMap<>();
	public HashMap<UUID, Location> player_Location = new HashMap<>();
	
	@ConstructorProperties({"name", "region", "gamestate"})
	public Arena(String name, ArenaState state) {
		this.name = name;
		this.blocks = new ArrayList<>();
		this.gamestate = state;
		if(ArenaManager.cfg.getString(this.name + "." + "Spawn") != null) {
			this.loc = ArenaManager.getLocation(this.name, "Spawn");
		}
	}
	
	public ArenaState getArenaState() {
		return this.gamestate;
	}
	
	public void setArenaState(ArenaState status) {
		this.gamestate = status;
	}
	
	public String getName(){
		return this.name;
	}
	
	public void setSpawnLocation(Location loc) {
		this.loc = loc;
	}
	
	/**
	 * Checks run in this order, each failure sending one message and stopping: MySQL enabled
	 * without a connection, already in this arena, already in another arena, no spawn, full, and
	 * config Status not "Lobby".
	 */
	public void addPlayer(Player p) {
		
		if(Main.getInstance().getConfig().getBoolean("MySQL.enable") && Main.getInstance().sql == null) {
			p.sendMessage(Main.getInstance().prefix + " §cNo MySQL connection!");
	        return;
		}
		
		if(!this.player.contains(p.getUniqueId())) {
			if(ArenaManager.getPlayerArena(p) == null) {
				if(!(this.loc == null)) {
					// Example: with MaxPlayers 16 and 16 members, size >= max refuses the join
					// unless the player has FFA.VIP, so VIP joins can push the roster past the
					// maximum.
					if(!(this.player.size() >= this.getMaxPlayerSize()) || p.hasPermission("FFA.VIP")) {
						// Compares the persisted Status string case-insensitively, not the
						// gamestate field.
						if(ArenaManager.cfg.getString(this.name + "." + "Status").equalsIgnoreCase("Lobby")) {
							this.player.add(p.getUniqueId());
							if(this.player_Gamemode.containsKey(p.getUniqueId())) {
								this.player_Gamemode.remove(p.getUniqueId());
							}
							if(this.player_Location.containsKey(p.getUniqueId())) {
								this.player_Location.remove(p.getUniqueId());
							}
							if(this.player_armor.containsKey(p.getUniqueId())) {
								this.player_armor.remove(p.getUniqueId());
							}
							if(this.player_inv.containsKey(p.getUniqueId())) {
								this.player_inv.remove(p.getUniqueId());
							}
							if(this.player_effect.containsKey(p.getUniqueId())) {
								this.player_effect.remove(p.getUniqueId());
							}
							if(this.player_hearts.containsKey(p.getUniqueId())) {
								this.player_hearts.remove(p.getUniqueId());
							}
							if(this.player_food.containsKey(p.getUniqueId())) {
								this.player_food.remove(p.getUniqueId());
							}
							if(this.player_exp.containsKey(p.getUniqueId())) {
								this.player_exp.remove(p.getUniqueId());
							}
							if(this.player_level.containsKey(p.getUniqueId())) {
								this.player_level.remove(p.getUniqueId());
							}
							// Captured before the teleport and resets below, so removePlayer
							// restores the player's pre-join state.
							this.player_Gamemode.put(p.getUniqueId(), p.getGameMode());
							this.player_armor.put(p.getUniqueId(), p.getInventory().getArmorContents());
							this.player_inv.put(p.getUniqueId(), p.getInventory().getContents());
							this.player_effect.put(p.getUniqueId(), p.getActivePotionEffects());
							this.player_hearts.put(p.getUniqueId(), p.getHealth());
							this.player_maxhealth.put(p.getUniqueId(), p.getMaxHealth());
							this.player_food.put(p.getUniqueId(), p.getFoodLevel());
							this.player_Location.put(p.getUniqueId(), p.getLocation());
							this.player_exp.put(p.getUniqueId(), p.getExp());
							this.player_level.put(p.getUniqueId(), p.getLevel());
							// Registered before hide so that hide sees the new arena and shows
							// only fellow members.
							ArenaManager.setPlayerArena(p, this);
							ArenaManager.hide(p);
							// An empty configured join message turns the broadcast off; the player
							// was already added to the roster, so they receive it too.
							if(!Main.getInstance().getConfig().getString("Messages.General.Join").equalsIgnoreCase("")) {
								this.sendMessage(Message.PLAYER_JOIN_BROADCAST.getMessage().replace("[Player]", p.getDisplayName()));
							}
							StatsAPI.setJoins(p, StatsAPI.getJoins(p) + 1);
							Location loc = ArenaManager.getLocation(this.name, "Spawn");
							// Loads the spawn chunk before teleporting there.
							loc.getChunk().load();
							p.teleport(ArenaManager.getLocation(this.name, "Spawn"));
							p.getLocation().getChunk().load();
							// The effects were already saved in player_effect, so clearing them
							// here loses nothing.
							for(PotionEffect potions : p.getActivePotionEffects()) {
								p.removePotionEffect(potions.getType());
							}
							p.setFoodLevel(20);
							p.setLevel(0);
							p.setExp(0);
							p.setMaxHealth(20.0D);
							p.setHealth(20.0D);
							p.setGameMode(GameMode.ADVENTURE);
							// Sign errors are swallowed so a missing or broken sign never aborts a
							// join.
							try {
								this.updateJoinSign();
							}catch (Exception exception) {}
							p.getInventory().setHelmet(null);
							p.getInventory().setChestplate(null);
							p.getInventory().setLeggings(null);
							p.getInventory().setBoots(null);
							p.getInventory().clear();
							// A kit saved for this arena takes priority; otherwise the global kit
							// from the main config is given.
							if(SafeInventory.containsKit(this.name)) {
								SafeInventory.getKit_Arena(p, this.name);
							}else {
								SafeInventory.getKit(Main.getInstance().getConfig(), p, false);	
							}
							Scoreboard.add(p);
							// The kit just given left the inventory empty, so staff with FFA.Setup
							// are told how to define one.
							if ((playerInvIsEmpty(p)) && (p.hasPermission("FFA.Setup")))
							{
							    p.sendMessage("");
							    p.sendMessage(Main.getInstance().prefix + "§cYou have to set the FFA Kit!");
							    p.sendMessage(Main.getInstance().prefix + "§71. Leave the Arena with §f/ffa leave " + this.name);
							    p.sendMessage(Main.getInstance().prefix + "§72. Place Your Armor and Items in your (own) Inventory!");
							    p.sendMessage(Main.getInstance().prefix + "§73. Type §f/FFA setKit §7or §f/FFA setKit <arena>");
							    p.sendMessage(Main.getInstance().prefix + "§74. Clear your Inventory with /clear");
							    p.sendMessage("");
							}
							p.updateInventory();
						}else {
							p.sendMessage(Message.ARENA_DISABLED_JOIN.getMessage());
						}
					}else {
						p.sendMessage(Message.ARENA_FULL.getMessage());
						return;
					}
				}else {
					p.sendMessage(Message.SPAWNNOTSET.getMessage());
				}
			}else {
				p.sendMessage(Message.BEREITS_IN_EINER_ANDEREN_ARENA.getMessage());
			}
		}else {
			p.sendMessage(Message.BEREITS_IN_Dieser_ARENA.getMessage());
		}
	}
	
	/**
	 * The leave broadcast goes out while the player is still listed, so they see it; SURVIVAL is
	 * applied first and then replaced by the saved gamemode when one exists.
	 */
	public void removePlayer(Player p) {
		if(this.player.contains(p.getUniqueId())) {
			if(!Main.getInstance().getConfig().getString("Messages.General.Leave").equalsIgnoreCase("")) {
				this.sendMessage(Message.PLAYER_LEAVE_BROADCAST.getMessage().replace("[Player]", p.getDisplayName()));
			}
			Scoreboard.removeScoreboard(p);
			p.setGameMode(GameMode.SURVIVAL);
			this.player.remove(p.getUniqueId());
			try {
				this.updateJoinSign();
			}catch (Exception exception) {}
			ArenaManager.removePlayer(p);
			p.getInventory().clear();
			if(this.player_Gamemode.containsKey(p.getUniqueId())) {
				p.setGameMode(this.player_Gamemode.get(p.getUniqueId()));
			}
			if(this.player_Location.containsKey(p.getUniqueId())) {
				p.teleport(this.player_Location.get(p.getUniqueId()));
			}
			if(this.player_inv.containsKey(p.getUniqueId())) {
				p.getInventory().setContents(this.player_inv.get(p.getUniqueId()));
			}
			if(this.player_armor.containsKey(p.getUniqueId())) {
				p.getInventory().setArmorContents(this.player_armor.get(p.getUniqueId()));
			}
			// Effects gained in the arena are cleared before the saved ones are re-added.
			for(PotionEffect potions : p.getActivePotionEffects()) {
				p.removePotionEffect(potions.getType());
			}
			if(this.player_effect.containsKey(p.getUniqueId())) {
				p.addPotionEffects(this.player_effect.get(p.getUniqueId()));
			}
			// Max health is restored before health so the comparison below uses it; for example,
			// saved health 24 with restored max 20 sets health to 20, since Bukkit rejects health
			// above the maximum.
			if(this.player_maxhealth.containsKey(p.getUniqueId())) {
				p.setMaxHealth(this.player_maxhealth.get(p.getUniqueId()));
			}
			if(this.player_hearts.containsKey(p.getUniqueId())) {
				if(this.player_hearts.get(p.getUniqueId()) >= p.getMaxHealth()) {
					p.setHealth(p.getMaxHealth());
				}else {
					p.setHealth(this.player_hearts.get(p.getUniqueId()));
				}
			}
			if(this.player_food.containsKey(p.getUniqueId())) {
				p.setFoodLevel(this.player_food.get(p.getUniqueId()));
			}
			if(this.player_exp.containsKey(p.getUniqueId())) {
				p.setExp(this.player_exp.get(p.getUniqueId()));
			}
			if(this.player_level.containsKey(p.getUniqueId())) {
				p.setLevel(this.player_level.get(p.getUniqueId()));
			}	
			if(ArenaManager.getPlayerArenas().containsKey(p.getUniqueId())) {
				ArenaManager.getPlayerArenas().remove(p.getUniqueId());
			}
			// Runs after unregistering, so the player, now in no arena, becomes visible only to
			// others who are in no arena.
			ArenaManager.hide(p);
			return;
		}else {
			p.sendMessage(Message.IN_KEINER_ARENA.getMessage());
		}
	}
	
	/**
	 * Returns a fresh list of online members, skipping offline UUIDs; callers can remove players
	 * while looping over it without touching the roster being iterated.
	 */
	public ArrayList<Player> getPlayers() {
		ArrayList<Player> output = new ArrayList<>();
		if(!this.player.isEmpty()) {
			for(UUID uuid : this.player) {
				Player target = Bukkit.getPlayer(uuid);
				if(target != null) {
					output.add(target);
				}
			}
			return output;
		}
		return output;
	}
	
	/**
	 * Only online members receive the message; offline UUIDs are skipped.
	 */
	public void sendMessage(String message) {
		if(!this.player.isEmpty()) {
			for(UUID uuid : this.player) {
				Player target = Bukkit.getPlayer(uuid);
				if(target != null) {
					target.sendMessage(message);
				}
			}	 
		}return;
	}
	
	/**
	 * Read from the config on every call; a missing key yields 0, and then every non-VIP join
	 * counts as full.
	 */
	public Integer getMaxPlayerSize() {
		Integer maxplayers = ArenaManager.cfg.getInt(this.name + "." + "MaxPlayers");
		return maxplayers;
	}
	
	/**
	 * Written and saved at once; a save failure is only printed.
	 */
	public void setMaxPlayerSize(int size) {
		ArenaManager.cfg.set(this.name + "." + "MaxPlayers", size);
		try {
			ArenaManager.cfg.save(ArenaManager.file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing unless a JoinSign location is stored and its block is still a sign. Lines are
	 * heading, state text, arena name and player count, with "&" turned into "§" colour codes;
	 * FULL falls into the Error text. Example: PlayerCount "&7[ingame]/[maxplayers]" with 3
	 * members and max 16 gives "§73/16".
	 */
	public void updateJoinSign() {
		if(ArenaManager.cfg.getString(this.name + ".JoinSign") != null) {
			Location loc = ArenaManager.getLocation(this.name, "JoinSign");
			Block b = loc.getBlock();
			if((b.getState() instanceof Sign)) {
				Sign s = (Sign)b.getState();
				s.setLine(0, Main.getInstance().getConfig().getString("Sign.Heading").replace("&", "§"));
				if(getArenaState() == ArenaState.Lobby) {
					s.setLine(1, Main.getInstance().getConfig().getString("Sign.States.Lobby").replace("&", "§"));
	            }else if(getArenaState() == ArenaState.Disabled) {
	               s.setLine(1, Main.getInstance().getConfig().getString("Sign.States.Disabled").replace("&", "§"));
	            }else {
	               s.setLine(1, Main.getInstance().getConfig().getString("Sign.States.Error").replace("&", "§"));
	            }
				s.setLine(2, this.name);
				s.setLine(3, Main.getInstance().getConfig().getString("Sign.PlayerCount").replace("&", "§").replace("[ingame]", String.valueOf(this.player.size())).replace("[maxplayers]", String.valueOf(this.getMaxPlayerSize())));
				s.update();
			}
		}
	}
	
	/**
	 * Null and AIR slots count as empty; any other item in the main or armor slots makes this
	 * false.
	 */
	public static boolean playerInvIsEmpty(Player p)
	{
	    for (ItemStack item : p.getInventory().getContents()) {
	        if ((item != null) && (item.getType() != Material.AIR)) {
	            return false;
	        }
	    }
	    for (ItemStack item : p.getInventory().getArmorContents()) {
	        if ((item != null) && (item.getType() != Material.AIR)) {
	            return false;
	        }
	    }
	    return true;
	}
}
