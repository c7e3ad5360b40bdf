/*
 * Turns a sign into an arena join point. A setup player writing FFA and Join (case ignored) plus
 * an arena name stores the sign's location as that arena's JoinSign. Later, right-clicks on a
 * block at that location add the clicker to the arena. Clicks are ignored while Bungeecord.enabled
 * is true.
 */
package me.mimetro.MAFFA.signs;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class JoinSign implements Listener {

	@EventHandler
	public void on(SignChangeEvent e) {
		Player p = e.getPlayer();
		if (!p.hasPermission("FFA.Setup")) return;
		if (!e.getLine(0).equalsIgnoreCase("FFA") || !e.getLine(1).equalsIgnoreCase("Join")) return;
		final Arena arena = ArenaManager.getArena(e.getLine(2));
		if (arena == null) return;
		ArenaManager.setLocation(arena.getName(), "JoinSign", e.getBlock().getLocation());
		p.sendMessage(Message.ARENA_SIGN_SET.getMessage().replace("[Arena]", arena.getName()));
		// The sign update waits one tick so it runs after the event's own lines have been written
		// to the block, which would otherwise overwrite it.
		Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				arena.updateJoinSign();
			}
		}, 1L);
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if (Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) return;
		Location loc = e.getClickedBlock().getLocation();
		for (Arena arena : ArenaManager.getArenas()) {
			// Arenas without a stored join sign are skipped before their location is read.
			if (ArenaManager.cfg.getString(arena.getName() + ".JoinSign") == null) continue;
			Location sign = ArenaManager.getLocation(arena.getName(), "JoinSign");
			if (sign.getWorld() == loc.getWorld() && sign.getBlockX() == loc.getBlockX() && sign.getBlockY() == loc.getBlockY() && sign.getBlockZ() == loc.getBlockZ()) {
				arena.addPlayer(e.getPlayer());
			}
		}
	}
}
