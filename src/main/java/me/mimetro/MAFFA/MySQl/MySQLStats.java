/*
 * Stores each player's kills, deaths, joins, coins and name in an ffa database table keyed by UUID
 * string. Every read and write first checks that the row exists and inserts a zeroed row when it
 * does not. Reads select the whole row and writes issue separate UPDATE statements. The remove
 * methods subtract by reading and then writing. Queries are built as text around values passed
 * through escape.
 */
package me.mimetro.MAFFA.MySQl;

import java.sql.ResultSet;
import java.sql.SQLException;

import me.mimetro.MAFFA.Main;

public class MySQLStats {

	/**
	 * Captured once when the class loads, so Main must already hold the connection before any
	 * method here is first used.
	 */
	public static MySQL sql = Main.getInstance().sql;

	/**
	 * Doubles backslashes and single quotes so the value can sit inside a single-quoted literal;
	 * for example, O'Neil becomes O''Neil. null is returned unchanged.
	 */
	private static String escape(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * True only when a row is found and its UUID column is non-null. An empty result gives false,
	 * and so does an SQLException, which is printed first.
	 */
	public static boolean playerExists(String uuid) {
		try {
			ResultSet rs = sql
					.getResult("SELECT * FROM ffa WHERE UUID='" + escape(uuid) + "'");

			if (rs.next()) {
				if (rs.getString("UUID") != null) {
					return true;
				} else {
					return false;
				}
			}

			return false;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void createPlayer(String uuid) {
		if (!playerExists(uuid)) {
			sql.update("INSERT INTO ffa (UUID, NAME, Kills, Deaths, Joins, Coins) " + "VALUES " + "('" + escape(uuid) + "',"
					+ "Name" + ", " + "'0', " + "'0', " + "'0', " + "'0');");
		}
	}
  
	/**
	 * Reads Kills from the first matching row, defaulting to 0. For a player with no row, it
	 * creates one and returns 0. getCoins, getJoinss and getDeaths follow the same pattern for
	 * their columns.
	 */
	public static Integer getKills(final String uuid) {
	    Integer i = 0;
		if (playerExists(uuid)) {
			try {
				ResultSet rs = sql
						.getResult("SELECT * FROM ffa WHERE UUID='" + escape(uuid) + "'");
				if (rs.next()) {
					i = rs.getInt("Kills");
				}
				i = rs.getInt("Kills");
			} catch (SQLException e) {
				e.printStackTrace();
			} 
			
			} else {
			createPlayer(uuid);
			getKills(uuid);
		}
		return i;

	}
	
	public static Integer getCoins(final String uuid) {
	    Integer i = 0;
		if (playerExists(uuid)) {
			try {
				ResultSet rs = sql
						.getResult("SELECT * FROM ffa WHERE UUID='" + escape(uuid) + "'");
				if (rs.next()) {
					i = rs.getInt("Coins");
				}
				i = rs.getInt("Coins");
			} catch (SQLException e) {
				e.printStackTrace();
			} 
			
			} else {
			createPlayer(uuid);
			getCoins(uuid);
		}
		return i;

	}
	
	public static Integer getJoinss(final String uuid) {
	    Integer i = 0;
		if (playerExists(uuid)) {
			try {
				ResultSet rs = sql
						.getResult("SELECT * FROM ffa WHERE UUID='" + escape(uuid) + "'");

				if (rs.next()) {
					i = rs.getInt("Joins");
				}
				i = rs.getInt("Joins");
			} catch (SQLException e) {
				e.printStackTrace();
			} 
			
			} else {
			createPlayer(uuid);
			getJoinss(uuid);
		}
		return i;

	}
	
	public static Integer getDeaths(final String uuid) {
	    Integer i = 0;
		if (playerExists(uuid)) {
			try {
				ResultSet rs = sql
						.getResult("SELECT * FROM ffa WHERE UUID='" + escape(uuid) + "'");

				if (rs.next()) {
					i = rs.getInt("Deaths");
				}
				i = rs.getInt("Deaths");
			} catch (SQLException e) {
				e.printStackTrace();
			} 
			
			} else {
			createPlayer(uuid);
			getDeaths(uuid);
		}
		return i;

	}
	
	

	/**
	 * Writes the counter and then the NAME column, so the stored name follows whichever name was
	 * passed in last. If the row is missing, it is created first and the call is repeated. The
	 * other setters work the same way.
	 */
	public static void setKills(String uuid, Integer Kills, String name) {
		if (playerExists(uuid)) {
			sql.update("UPDATE ffa SET Kills=" + "'" + Kills + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
			
			sql.update("UPDATE ffa SET NAME=" + "'" + escape(name) + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
		} else {
			createPlayer(uuid);
			setKills(uuid, Kills, name);
		}
	}
	
	public static void setCoins(String uuid, Integer Coins, String name) {
		if (playerExists(uuid)) {
			sql.update("UPDATE ffa SET Coins=" + "'" + Coins + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
			
			sql.update("UPDATE ffa SET NAME=" + "'" + escape(name) + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
		} else {
			createPlayer(uuid);
			setCoins(uuid, Coins, name);
		}
	}
	
	public static void setDeaths(String uuid, Integer Deaths, String name) {
		if (playerExists(uuid)) {
			sql.update("UPDATE ffa SET Deaths=" + "'" + Deaths + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
			
			sql.update("UPDATE ffa SET NAME=" + "'" + escape(name) + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
		} else {
			createPlayer(uuid);
			setDeaths(uuid, Deaths, name);
		}
	}
	
	public static void setJoins(String uuid, Integer Joins, String name) {
		if (playerExists(uuid)) {
			sql.update("UPDATE ffa SET Joins=" + "'" + Joins + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
			
			sql.update("UPDATE ffa SET NAME=" + "'" + escape(name) + "'"
					+ " WHERE UUID=" + "'" + escape(uuid) + "'");
		} else {
			createPlayer(uuid);
			setJoins(uuid, Joins, name);
		}
	}
	
	/**
	 * Subtracts with no lower bound: 10 kills minus 3 stores 7, and 3 minus 5 stores -2. The other
	 * remove methods do the same for their columns.
	 */
	public static void removeKills(String uuid, Integer Kills, String name) {
		if (playerExists(uuid)) {
			setKills(uuid, getKills(uuid) - Kills, name);
		} else {
			createPlayer(uuid);
			removeKills(uuid, Kills, name);
		}
	}
	
	public static void removeCoins(String uuid, Integer Coins, String name) {
		if (playerExists(uuid)) {
			setCoins(uuid, getCoins(uuid) - Coins, name);
		} else {
			createPlayer(uuid);
			removeCoins(uuid, Coins, name);
		}
	}
	
	public static void removeDeaths(String uuid, Integer Deaths, String name) {
		if (playerExists(uuid)) {
			setDeaths(uuid, getDeaths(uuid) - Deaths, name);
		} else {
			createPlayer(uuid);
			removeDeaths(uuid, Deaths, name);
		}
	}
	
	public static void removeJoins(String uuid, Integer Joins, String name) {
		if (playerExists(uuid)) {
			setJoins(uuid, getJoinss(uuid) - Joins, name);
		} else {
			createPlayer(uuid);
			removeJoins(uuid, Joins, name);
		}
	}
	
}
