package me.mimetro.MAFFA.Inventorys;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Boolean settings and integer counts are kept in static maps and persisted to
 * plugins/FFA/Data.yml.
 */
public class Settings {

	public static  File file = new File("plugins/FFA", "Data.yml");
	/**
	 * cfg is loaded once, when the class initialises. load() reads from this snapshot, not from
	 * the file on disk.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public static HashMap<String, Boolean> settings = new HashMap<String, Boolean>();

	/* Settings as Key's:
	 * 
	 * Scoreboard (default:true)
	 * BlockedCommands (default:false)
	 * LeaveCommands (default:false)
	 * Vault (default:false)
	 * DropItems (default:false)
	 * MoveItems (default:false)
	 * Chatprefix (default:true)
	 * Chatformat(default:true)
	 * BungeeCord (default:false)
	 * Falldamage (default:true)
	 * KillVoid (default:false)
	 * RegenerationonKill (default:false) 
	 */

	public static HashMap<String, Integer> counts = new HashMap<String, Integer>();

	/**
	 * Fills both maps: defaults when the file is missing, otherwise the values from cfg. The file
	 * is then deleted, so the data exists only in memory until save() runs. Any key still missing
	 * gets its default below, so older files gain Jumppads, Killstreaks and the counts.
	 */
	public static void load() {

		/*
		 * 
		 * Settings as Key's:
		 * 
		 * Scoreboard (default:true)
		 * BlockedCommands (default:false) 
		 * LeaveCommands (default:false)
		 * Vault (default:false)
		 * DropItems (default:false)
		 * MoveItems (default:false)
		 * Chatprefix (default: true) 
		 * Chatformat(default: true) 
		 * BungeeCord (default:false) 
		 * Falldamage (default:true) 
		 * KillVoid (default:false)
		 * RegenerationonKill (default:false)
		 * Jumppads (default:false)
		 * Killstreaks (default:true)
		 * 
		 * 
		 */

		/*		
		 * 
		 * Counts as Key's:
		 * 
		 * Coins_Kill (default:10)
		 * Coins_Death (default:1)
		 * Vault_Kill (default:10)
		 * Vault_Death (default:1)
		 * 
		 */

		if (!file.exists()) {

			//Default Settings 
			settings.clear();
			settings.put("Scoreboard", true);
			settings.put("BlockedCommands", false);
			settings.put("LeaveCommands", false);
			settings.put("Vault", false);
			settings.put("DropItems", false);
			settings.put("MoveItems", false);
			settings.put("Chatprefix", true);
			settings.put("Chatformat", true);
			settings.put("BungeeCord", false);
			settings.put("Falldamage", true);
			settings.put("KillVoid", false);
			settings.put("RegenerationonKill", false);

			//Default Counts
			counts.clear();
			counts.put("Coins_Kill", 10);
			counts.put("Coins_Death", 1);
			counts.put("Vault_Kill", 10);
			counts.put("Vault_Death", 1);

		} else {
			settings.clear();
			counts.clear();



			// load old Data
			if (cfg.getString("Settings") != null) {
				// Every key under Settings and Counts is copied as is, including keys not in the
				// list above.
				for (String key : cfg.getConfigurationSection("Settings").getKeys(false)) {

					settings.put(key, cfg.getBoolean("Settings." + key));
				}
			}
			if(cfg.getString("Counts") != null){
				for(String key : cfg.getConfigurationSection("Counts").getKeys(false)){

					counts.put(key, cfg.getInt("Counts." + key));
				}
			}

			file.delete();
		}

		if (settings.containsKey("Jumppads") == false) {
			settings.put("Jumppads", false);
		}

		if (settings.containsKey("Killstreaks") == false) {
			settings.put("Killstreaks", true);
		}

		counts.putIfAbsent("Coins_Kill", 10);
		counts.putIfAbsent("Coins_Death", 1);
		counts.putIfAbsent("Vault_Kill", 10);
		counts.putIfAbsent("Vault_Death", 1);

	}

	/**
	 * Rewrites the file from the maps, then clears both maps. load() must run again before any
	 * value is read.
	 */
	public static void save() {

		// Delete the file to rewrite :)
		file.delete();
		try {
			file.createNewFile();
		} catch (IOException e2) {
			e2.printStackTrace();
		}

		cfg.options().header(
				"Here will be saved your Settings of the FFA Settings menu! \n You can only see this file if your Server is offline! \n \n If your remove this file, your settins will be resetted!");

		// save Settings
		for (Map.Entry<String, Boolean> e : settings.entrySet()) {
			// Values are set into the existing cfg, which is not rebuilt. Keys no longer in the
			// maps keep their old values in the file.
			cfg.set("Settings." + e.getKey(), e.getValue());
		}
		
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			cfg.set("Counts." + e.getKey(), e.getValue());
		}
		
		//Save
		try {
			cfg.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		counts.clear();
		settings.clear();
	}
}
