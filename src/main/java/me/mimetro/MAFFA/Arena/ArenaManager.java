/*
 * Static registry for arenas keyed by name, a map from player UUID strings to arena names, and the
 * Arenas.yml configuration that stores arena settings and locations. The config file is loaded
 * once when the class is initialised, and every setter here writes into it and saves it straight
 * away. Arena reads cfg directly for its spawn, max players, Status and join sign. Locations are
 * stored as block coordinates plus yaw, pitch and world name, and are rebuilt on each read.
 */
package me.mimetro.MAFFA.Arena;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ArenaManager {

	/**
	 * Keyed by exact name: getArenaByName needs an exact match, while getArena scans the values
	 * case-insensitively.
	 */
	public static HashMap<String, Arena> arenas = new HashMap<>();
	/**
	 * Maps UUID string to arena name; lookups turn the name back into an Arena through arenas, so
	 * a name missing from that map yields null.
	 */
	private static HashMap<String, String> player = new HashMap<>();
	public static File file = new File("plugins/FFA", "Arenas.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	/**
	 * Duplicate names are ignored. A new arena gets MaxPlayers 16 and Status "Lobby", is added to
	 * the "Arenas" list, and the file is saved.
	 */
	public static void createArena(String name) {
		if(arenas.containsKey(name)) {
			return;
		}else {
			Arena arena = new me.mimetro.MAFFA.Arena.Arena(name, ArenaState.Lobby);
			arenas.put(name, arena);
			List<String> arenanames = cfg.getStringList("Arenas");
		    arenanames.add(name);
		    cfg.set("Arenas", arenanames);
		    cfg.set(arena.getName() + "." + "MaxPlayers", 16);
		    cfg.set(arena.getName() + "." + "Status", "Lobby");
		    try {
				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return;
	}
	
	/**
	 * The keys are cleared before the whole section; current members are removed through
	 * removePlayer so their saved state is restored, then the arena leaves the map, and the file
	 * is saved once at the end.
	 */
	public static void deleteArena(String arena) {
	    cfg.set(arena + "." + "Spawn" + ".X", null);
	    cfg.set(arena + "." + "Spawn" + ".Y", null);
	    cfg.set(arena + "." + "Spawn" + ".Z", null);
	    cfg.set(arena + "." + "Spawn" + ".Yaw", null);
	    cfg.set(arena + "." + "Spawn" + ".Pitch", null);
	    cfg.set(arena + "." + "Spawn" + ".World", null);
	    cfg.set(arena + "." + "Spawn", null);
	    
	    cfg.set(arena + "." + "Pos1" + ".X", null);
	    cfg.set(arena + "." + "Pos1" + ".Y", null);
	    cfg.set(arena + "." + "Pos1" + ".Z", null);
	    cfg.set(arena + "." + "Pos1" + ".Yaw", null);
	    cfg.set(arena + "." + "Pos1" + ".Pitch", null);
	    cfg.set(arena + "." + "Pos1" + ".World", null);
	    cfg.set(arena + "." + "Pos1", null);
	    
	    cfg.set(arena + "." + "Pos2" + ".X", null);
	    cfg.set(arena + "." + "Pos2" + ".Y", null);
	    cfg.set(arena + "." + "Pos2" + ".Z", null);
	    cfg.set(arena + "." + "Pos2" + ".Yaw", null);
	    cfg.set(arena + "." + "Pos2" + ".Pitch", null);
	    cfg.set(arena + "." + "Pos2" + ".World", null);
	    cfg.set(arena + "." + "Pos2", null);
	    
	    cfg.set(arena + "." + "JoinSign" + ".x", null);
	    cfg.set(arena + "." + "JoinSign" + ".y", null);
	    cfg.set(arena + "." + "JoinSign" + ".z", null);
	    cfg.set(arena + "." + "JoinSign" + ".yaw", null);
	    cfg.set(arena + "." + "JoinSign" + ".pitch", null);
	    cfg.set(arena + "." + "JoinSign" + ".world", null);
	    cfg.set(arena + "." + "JoinSign", null);
	    
	    cfg.set(arena + "." + "MaxPlayers", null);
	    cfg.set(arena + "." + "Status", null);
	    
	    cfg.set(arena, null);
	    
	    List<String> arenanames = cfg.getStringList("Arenas");
	    arenanames.remove(arena);
	    cfg.set("Arenas", arenanames);
	    
	    // the map is keyed by arena name
	    Arena removed = ArenaManager.getArena(arena);
	    if (removed != null) {
	        for (Player p : removed.getPlayers()) {
	            removed.removePlayer(p);
	        }
	        arenas.remove(removed.getName());
	    }
	    
	    try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    public static Collection<Arena> getArenas() {
        return arenas.values();
    }
    
    public static HashMap<String, Arena> getArenasMap(){
        return arenas;
    }
    
	public static Arena getArenaByName(String name) {
		Arena arena = null;
		if(arenas.containsKey(name)) {
			arena = arenas.get(name);
		}
		return arena;
	}
	
    public static HashMap<String, String> getPlayerArenas() {
        return player;
    }
    
    public static Arena getPlayerArena(Player p) {
        Arena arena = null;
        if (player.containsKey(p.getUniqueId().toString())) {
            arena = ArenaManager.getArenaByName(player.get(p.getUniqueId().toString()));
        }
        return arena;
    }
    
    /**
     * A player already mapped is first removed from the old arena, which restores their snapshot,
     * before the new name is stored.
     */
    public static void setPlayerArena(Player p, Arena arena) {
        if (player.containsKey(p.getUniqueId().toString())) {
            ArenaManager.getPlayerArena(p).removePlayer(p);
        }
        player.put(p.getUniqueId().toString(), arena.getName());
    }
    
    public static void removePlayer(Player p) {
        if (player.containsKey(p.getUniqueId().toString())) {
            player.remove(p.getUniqueId().toString());
        }
    }
    
    // Players only see others who are in the same arena (or likewise in none)
    public static void hide(Player p) {
    	// Arenas are compared by reference, so two players who are both in no arena (null) count
    	// as a match; p itself also matches and is shown to itself.
    	Arena arena = getPlayerArena(p);
	    for (Player pl : Bukkit.getOnlinePlayers()) {
	    	if (arena != getPlayerArena(pl)) {
	    		pl.hidePlayer(p);
	    		p.hidePlayer(pl);
	    	}else {
	    		pl.showPlayer(p);
	    		p.showPlayer(pl);
	    	}
	    }
	}
	
	public static Arena getArena(String name) {
		for (Arena a : ArenaManager.getArenas()) {
			if (a.getName().equalsIgnoreCase(name)) {
				return a;
			}
		}
		return null;
	}
	
	/**
	 * Only block coordinates are stored, so x 10.7 is saved as 10 and read back as 10.0, the block
	 * corner.
	 */
	public static void setLocation(String arena, String LocationName, Location loc) {
	    cfg.set(arena + "." + LocationName + ".X", loc.getBlockX());
	    cfg.set(arena + "." + LocationName + ".Y", loc.getBlockY());
	    cfg.set(arena + "." + LocationName + ".Z", loc.getBlockZ());
	    cfg.set(arena + "." + LocationName + ".Yaw", loc.getYaw());
	    cfg.set(arena + "." + LocationName + ".Pitch", loc.getPitch());
	    cfg.set(arena + "." + LocationName + ".World", loc.getWorld().getName());
	    
	    try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Missing numeric keys read as 0.
	 */
	public static Location getLocation(String arena, String LocationName) {
	    double x = cfg.getDouble(arena + "." + LocationName + ".X");
	    double y = cfg.getDouble(arena + "." + LocationName + ".Y");
	    double z = cfg.getDouble(arena + "." + LocationName + ".Z");
	    float yaw = (float)cfg.getDouble(arena + "." + LocationName + ".Yaw");
	    float pitch = (float)cfg.getDouble(arena + "." + LocationName + ".Pitch");
	    String World = cfg.getString(arena + "." + LocationName + ".World");
	    
	    // The world is looked up by its saved name and is null if no loaded world has that name.
	    World w = Bukkit.getWorld(World);
	    Location loc = new Location(w, x, y, z, yaw, pitch);
	    return loc;
	}
}
