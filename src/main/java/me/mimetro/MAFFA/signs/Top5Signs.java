/*
 * Fills a new sign written as FFA, Top and a rank from 1 to 5 with that rank's player and kill
 * count. The top list is reloaded each time.
 */
package me.mimetro.MAFFA.signs;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.other.TopStats;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Top5Signs implements Listener {

	@EventHandler
	public void on(SignChangeEvent e) {
		if (!e.getPlayer().hasPermission("FFA.Setup")) return;
		if (!e.getLine(0).equalsIgnoreCase("FFA") || !e.getLine(1).equalsIgnoreCase("Top") || !e.getLine(2).matches("[1-5]")) return;
		int rank = Integer.valueOf(e.getLine(2));
		TopStats.loadtop10();
		e.setLine(0, Main.getInstance().getConfig().getString("Sign.Heading").replace("&", "§"));
		e.setLine(1, "#" + rank);
		// Rank 3 reads index 2; with fewer than 3 ranked players, both lines show "-".
		if (TopStats.names.size() >= rank) {
			e.setLine(2, TopStats.names.get(rank - 1));
			e.setLine(3, TopStats.kills.get(rank - 1) + " Kills");
		} else {
			e.setLine(2, "-");
			e.setLine(3, "-");
		}
	}
}
