/*
 * Bukkit plugin entry point that wires up the free-for-all game. On enable it saves the
 * configuration and arena files, registers the command and listeners, builds Arena objects from
 * the arena file, hooks a Vault economy, loads settings and shop data, and optionally opens MySQL
 * before loading top statistics. Other classes reach shared state through the static instance: the
 * chat prefix, the economy flag and provider, and the MySQL handle. On disable it closes the
 * database, kicks players or pulls them out of arenas, and saves settings.
 */
package me.mimetro.MAFFA;

import java.io.IOException;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Arena.ArenaState;
import me.mimetro.MAFFA.Commands.FFACommand;
import me.mimetro.MAFFA.Commands.ShopCommand;
import me.mimetro.MAFFA.Commands.StatsCommand;
import me.mimetro.MAFFA.Inventorys.ArenaClickListener;
import me.mimetro.MAFFA.Inventorys.ArenasInventory;
import me.mimetro.MAFFA.Inventorys.DefaultKitInventory;
import me.mimetro.MAFFA.Inventorys.KillstreakInventory;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Inventorys.SettingsClicklistener;
import me.mimetro.MAFFA.Inventorys.ShopClickListener;
import me.mimetro.MAFFA.Inventorys.ShopInventory;
import me.mimetro.MAFFA.Listener.Blocked;
import me.mimetro.MAFFA.Listener.Chat;
import me.mimetro.MAFFA.Listener.PlayerDeath;
import me.mimetro.MAFFA.Listener.PlayerJoin;
import me.mimetro.MAFFA.Listener.PlayerListener;
import me.mimetro.MAFFA.MySQl.MySQL;
import me.mimetro.MAFFA.MySQl.StatsAPI;
import me.mimetro.MAFFA.other.Jumppads;
import me.mimetro.MAFFA.other.Regions;
import me.mimetro.MAFFA.other.ShopFile;
import me.mimetro.MAFFA.other.TopStats;
import me.mimetro.MAFFA.signs.JoinSign;
import me.mimetro.MAFFA.signs.StatsSign;
import me.mimetro.MAFFA.signs.Top5Signs;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main instance;
	/**
	 * Evaluated when the plugin object is constructed: each & becomes the § colour marker and >>
	 * becomes ».
	 */
	public String prefix = getConfig().getString("Prefix").replace("&", "§").replace(">>", "»");
	/**
	 * Set to true only by a successful setupEconomy; EconomyAPI reads it before touching econ.
	 */
	public boolean ec = false;
	public Economy econ = null;
	/**
	 * Stays null when MySQL is disabled or the connection fails, so code can test it for database
	 * mode.
	 */
	public MySQL sql = null;
	
	public void onEnable() {
		// Must come first, since loadConfig and later steps go through getInstance().
		instance = this;
		loadConfig();
		loadCommands();
		loadListener();
		setupArenas();
		connectwithMySQL();
		TopStats.loadtop10();
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6FFA §7v" + getDescription().getVersion() + " §7by ExampleDev §aenabled!");
		Bukkit.getConsoleSender().sendMessage("");
	}

	/**
	 * Each top-level key of the arena file except "Arenas" becomes an arena that starts in Lobby.
	 * It is switched to Disabled when its Status reads "Disabled", ignoring case.
	 */
	private void setupArenas() {
		for(String arenaname : ArenaManager.cfg.getKeys(false)) {
			if(!arenaname.equalsIgnoreCase("Arenas")) {
				Arena arena = new Arena(arenaname, ArenaState.Lobby);
				if(ArenaManager.cfg.getString(arenaname + "." + "Status").equalsIgnoreCase("Disabled")) {
					arena.setArenaState(ArenaState.Disabled);				
				}
				ArenaManager.arenas.put(arenaname, arena);
			}
		}
		// Empties every per-player store so each arena starts with no players or saved player
		// state.
		for(Arena arenas : ArenaManager.getArenas()) {
			arenas.player.clear();
			arenas.player_inv.clear();
			arenas.player_armor.clear();
			arenas.player_effect.clear();
			arenas.player_hearts.clear();
			arenas.player_food.clear();
			arenas.player_exp.clear();
			arenas.player_level.clear();
			arenas.player_Gamemode.clear();
			arenas.player_Location.clear();
		}
		// Economy hookup happens here, so ec is settled before any EconomyAPI call made after
		// enabling.
		if(setupEconomy()) {
			ec = true;
		}
		Settings.load();
		ShopFile.load();
		try {
			// Writes the stats configuration back to its file; a failure is only printed.
			StatsAPI.Stats.save(StatsAPI.Stat);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	private void loadCommands() {
		getCommand("ffa").setExecutor(new FFACommand());
		// Shop and stats commands are registered as event listeners rather than command executors.
		Bukkit.getPluginManager().registerEvents(new ShopCommand(), this);
		Bukkit.getPluginManager().registerEvents(new StatsCommand(), this);
	}

	private void loadListener() {
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(), this);
		Bukkit.getPluginManager().registerEvents(new Regions(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDeath(), this);
		Bukkit.getPluginManager().registerEvents(new Chat(), this);
		Bukkit.getPluginManager().registerEvents(new Blocked(), this);
		Bukkit.getPluginManager().registerEvents(new ShopInventory(), this);
		Bukkit.getPluginManager().registerEvents(new ShopClickListener(), this);
		Bukkit.getPluginManager().registerEvents(new Jumppads(), this);
		Bukkit.getPluginManager().registerEvents(new JoinSign(), this);
		Bukkit.getPluginManager().registerEvents(new StatsSign(), this);
		Bukkit.getPluginManager().registerEvents(new Top5Signs(), this);
		Bukkit.getPluginManager().registerEvents(new SettingsClicklistener(), this);
		Bukkit.getPluginManager().registerEvents(new ArenasInventory(), this);
		Bukkit.getPluginManager().registerEvents(new ArenaClickListener(), this);
		Bukkit.getPluginManager().registerEvents(new DefaultKitInventory(), this);
		Bukkit.getPluginManager().registerEvents(new KillstreakInventory(), this);
		
	}
	
	
	public void onDisable() {
		end();
		Settings.save();
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§6FFA §7v" + getDescription().getVersion() + " §7by ExampleDev §cdisabled!");
		Bukkit.getConsoleSender().sendMessage("");
		instance = null;
	}
	/**
	 * Database close comes first. Then each online player is kicked when Bungeecord.enabled is
	 * set, and removed from any arena they are in. An exception stops the loop for the remaining
	 * players and is only printed.
	 */
	private void end() {
		if(sql != null) {
			sql.closeConnection();
		}
		try {
			for(Player pl : Bukkit.getOnlinePlayers()) {
				if(getInstance().getConfig().getBoolean("Bungeecord.enabled") == true) {
						pl.kickPlayer("");
				}
				if(ArenaManager.getPlayerArena(pl) != null) {
					ArenaManager.getPlayerArena(pl).removePlayer(pl);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * copyDefaults makes the saved config.yml include any default keys missing from it. The arena
	 * file is saved too, so it exists on disk.
	 */
	public static void loadConfig() {
		FileConfiguration cfg = getInstance().getConfig();
		cfg.options().copyDefaults(true);
		getInstance().saveConfig();
		try {
			ArenaManager.cfg.save(ArenaManager.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the Vault plugin is present, an Economy service is registered, and
	 * its provider is non-null; econ holds that provider.
	 */
	private boolean setupEconomy () {
	    if (getServer().getPluginManager().getPlugin("Vault") == null) {
	      return false;
	    }
	    RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	    if (rsp == null) {
	      return false;
	    }
	    econ = rsp.getProvider();
	    if(econ != null) {
	    	return true;
	    }else {
	    	return false;
	    }
	  }

	/**
	 * Does nothing unless MySQL.enable is true. Any exception or an unconnected result leaves sql
	 * null and logs a failure instead of stopping the plugin.
	 */
	private void connectwithMySQL() {
		if(getConfig().getBoolean("MySQL.enable") == true) {
			String host = getConfig().getString("MySQL.host");
			String user = getConfig().getString("MySQL.user");
			String password = getConfig().getString("MySQL.password");
			String database = getConfig().getString("MySQL.database");
			int port = getConfig().getInt("MySQL.port");
			try {  
			    // The port is read as an int and handed to MySQL as a string.
			    sql = new MySQL(this, host, String.valueOf(port), database, user, password);
			    sql.openConnection();
			    if(sql.isConnected()) {
			    	// Column layout of the ffa table: UUID, NAME, Kills, Deaths, Joins and Coins.
			    	sql.createTable("ffa", 
			    			"UUID VARCHAR(100) , "
			    			+ "NAME VARCHAR(16), "
			    			+ "Kills int, "
			    			+ "Deaths int, "
			    			+ "Joins int, "
			    			+ "Coins int");
			    	Bukkit.getConsoleSender().sendMessage("§6FFA §aMySQL connected!");
			    }
			    else {
			    	sql = null;
			    	Bukkit.getConsoleSender().sendMessage("§6FFA §cMySQL connection failed!");
			    }
			} catch(Exception e) {
				sql = null;
				Bukkit.getConsoleSender().sendMessage("§6FFA §cMySQL connection failed!");
			}
		}
	}
	
}
