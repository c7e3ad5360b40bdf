/*
 * Marks stats signs and answers clicks on them by making the player chat "/ffa stats", which runs
 * the command as if typed.
 */
package me.mimetro.MAFFA.signs;

import me.mimetro.MAFFA.Main;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class StatsSign implements Listener {

	@EventHandler
	public void on(SignChangeEvent e) {
		if (!e.getPlayer().hasPermission("FFA.Setup")) return;
		if (e.getLine(0).equalsIgnoreCase("FFA") && e.getLine(1).equalsIgnoreCase("Stats")) {
			e.setLine(0, Main.getInstance().getConfig().getString("Sign.Heading").replace("&", "§"));
			e.setLine(1, "Stats");
		}
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || !(e.getClickedBlock().getState() instanceof Sign)) return;
		Sign s = (Sign) e.getClickedBlock().getState();
		// The heading is rebuilt from the current config, so signs placed under a different
		// Sign.Heading no longer match.
		if (s.getLine(0).equals(Main.getInstance().getConfig().getString("Sign.Heading").replace("&", "§")) && s.getLine(1).equals("Stats")) {
			e.getPlayer().chat("/ffa stats");
		}
	}
}
