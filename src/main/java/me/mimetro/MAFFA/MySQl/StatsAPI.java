/*
 * Gives the rest of the plugin one place to read and change a player's kills, deaths, joins and
 * coins. Each method picks a backend on every call. When Main holds a MySQL connection, it passes
 * the work to MySQLStats with the player's UUID; otherwise it works on a YAML file keyed by player
 * name. File changes are written to disk straight away.
 */
package me.mimetro.MAFFA.MySQl;

import java.io.File;
import java.io.IOException;

import me.mimetro.MAFFA.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class StatsAPI implements Listener {

	/**
	 * The path is relative to the server's working directory. The file is loaded once, when the
	 * class is first used, and all methods share it.
	 */
	public static File Stat = new File("plugins/FFA", "Stats.yml");
	public static FileConfiguration Stats = YamlConfiguration.loadConfiguration(Stat);

	/**
	 * Sets all four counters to 0 and saves, overwriting any values already stored under that
	 * name.
	 */
	public static void createPlayer(Player p) {
		Stats.set(p.getName() + ".Kills", 0);
		Stats.set(p.getName() + ".Deaths", 0);
		Stats.set(p.getName() + ".Joins", 0);
		Stats.set(p.getName() + ".Coins", 0);
		try {
			Stats.save(Stat);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A name not yet in the file is given a zeroed entry before false is returned, so only the
	 * next call sees it as existing.
	 */
	public static boolean playerExists(Player p) {
		if (Stats.contains(p.getName())) {
			return true;
		} else {
			createPlayer(p);
			return false;
		}
	} 

	public static int getCoins(Player p) {
		int i = 0;
		// A non-null sql field on Main selects the database path.
		if (Main.getInstance().sql != null) {
			i = MySQLStats.getCoins(p.getUniqueId().toString());
		} else {
			// For a new name, the entry is created with zeros and the read returns 0; later reads
			// return the stored value. The other getters behave the same way.
			if (playerExists(p)) {
				i = Stats.getInt(p.getName() + ".Coins");
			} else {
				createPlayer(p);
				getCoins(p);
			}
		}

		return i;
	}

	public static int getKills(Player p) {
		int i = 0;
		if (Main.getInstance().sql != null) {
			i = MySQLStats.getKills(p.getUniqueId().toString());
		} else {
			if (playerExists(p)) {
				i = Stats.getInt(p.getName() + ".Kills");
			} else {
				createPlayer(p);
				getKills(p);
			}
		}

		return i;
	}

	public static int getDeaths(Player p) {
		int i = 0;
		if (Main.getInstance().sql != null) {
			i = MySQLStats.getDeaths(p.getUniqueId().toString());
		} else {
			if (playerExists(p)) {
				i = Stats.getInt(p.getName() + ".Deaths");
			} else {
				createPlayer(p);
				getDeaths(p);
			}
		}

		return i;
	}

	public static int getJoins(Player p) {
		int i = 0;
		if (Main.getInstance().sql != null) {
			i = MySQLStats.getJoinss(p.getUniqueId().toString());
		} else {
			if (playerExists(p)) {
				i = Stats.getInt(p.getName() + ".Joins");
			} else {
				createPlayer(p);
				getJoins(p);
			}
		}

		return i;
	}

	public static void setCoins(Player p, int i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.setCoins(p.getUniqueId().toString(), i, p.getName());
		} else {
			// Each set saves the whole file at once. For a new name, the entry is created first,
			// then the recursive call finds it and stores the value.
			if (playerExists(p)) {
				Stats.set(p.getName() + ".Coins", i);
				try {
					Stats.save(Stat);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				createPlayer(p);
				setCoins(p, i);
			}
		}
		
	}

	public static void setKills(Player p, int i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.setKills(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				Stats.set(p.getName() + ".Kills", i);
				try {
					Stats.save(Stat);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				createPlayer(p);
				setKills(p, i);
			}
		}
		
			
	}

	public static void setDeaths(Player p, int i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.setDeaths(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				Stats.set(p.getName() + ".Deaths", i);
				try {
					Stats.save(Stat);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				createPlayer(p);
				setDeaths(p, i);
			}
		}
		
	}

	public static void setJoins(Player p, int i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.setJoins(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				Stats.set(p.getName() + ".Joins", i);
				try {
					Stats.save(Stat);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				createPlayer(p);
				setJoins(p, i);
			}
		}
		
	}

	/**
	 * Reads and then writes through the getters and setters of the active backend: 50 coins minus
	 * 20 stores 30, with no lower bound.
	 */
	public static void removeCoins(Player p, Integer i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.removeCoins(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				setCoins(p, getCoins(p) - i);
			} else {
				createPlayer(p);
				removeCoins(p, i);
			}
		}

	}

	public static void removeKill(Player p, Integer i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.removeKills(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				setKills(p, getKills(p) - i);
			} else {
				createPlayer(p);
				removeKill(p, i);
			}
		}

	}

	public static void removeDeath(Player p, Integer i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.removeDeaths(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				setDeaths(p, getDeaths(p) - i);
			} else {
				createPlayer(p);
				removeDeath(p, i);
			}
		}
		
	}

	public static void removeJoin(Player p, Integer i) {
		if (Main.getInstance().sql != null) {
			MySQLStats.removeJoins(p.getUniqueId().toString(), i, p.getName());
		} else {
			if (playerExists(p)) {
				setJoins(p, getJoins(p) - i);
			} else {
				createPlayer(p);
				removeJoin(p, i);
			}
		}
		
	}

}
