/*
 * Fills two parallel static lists with up to ten players ranked by kills, names[i] paired with
 * kills[i]. They come from the ffa table when Main's sql is non-null, else from the Stats store.
 */
package me.mimetro.MAFFA.other;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MySQl.StatsAPI;

public class TopStats {

	public static List<String> names = new ArrayList<String>();
	public static List<Integer> kills = new ArrayList<Integer>();

	public static void loadtop10() {
		// Clearing first means no ranks from an earlier call survive, even when the query throws.
		names.clear();
		kills.clear();
		if (Main.getInstance().sql != null) {
			try {
				ResultSet rs = Main.getInstance().sql.getResult("SELECT NAME, Kills FROM ffa ORDER BY Kills DESC LIMIT 10");
				while (rs.next()) {
					names.add(rs.getString("NAME"));
					kills.add(rs.getInt("Kills"));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			List<String> players = new ArrayList<String>(StatsAPI.Stats.getKeys(false));
			// Sorts by Kills, highest first: kills of 5, 12 and 3 come out as 12, 5, 3.
			players.sort((a, b) -> StatsAPI.Stats.getInt(b + ".Kills") - StatsAPI.Stats.getInt(a + ".Kills"));
			for (String name : players.subList(0, Math.min(10, players.size()))) {
				names.add(name);
				kills.add(StatsAPI.Stats.getInt(name + ".Kills"));
			}
		}
	}
}
