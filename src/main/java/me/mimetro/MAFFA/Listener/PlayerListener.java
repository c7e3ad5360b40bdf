/*
 * Applies arena rules only to players that ArenaManager finds in an arena. Quitting takes them out
 * of that arena. Dropping items, moving items in inventories, fall damage and falling below y 0
 * are each governed by one Boolean in Settings.settings.
 */
package me.mimetro.MAFFA.Listener;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.Settings;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if (ArenaManager.getPlayerArena(p) != null) {
			ArenaManager.getPlayerArena(p).removePlayer(p);
		}
	}

	@EventHandler
	public void on(PlayerDropItemEvent e) {
		if (ArenaManager.getPlayerArena(e.getPlayer()) != null && !Settings.settings.get("DropItems")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void on(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if (ArenaManager.getPlayerArena(p) != null && !Settings.settings.get("MoveItems")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void on(EntityDamageEvent e) {
		// Only fall damage to players is considered; other causes and non-player entities return
		// at once.
		if (e.getCause() != DamageCause.FALL || !(e.getEntity() instanceof Player)) return;
		if (ArenaManager.getPlayerArena((Player) e.getEntity()) != null && !Settings.settings.get("Falldamage")) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void on(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// With KillVoid on, any move whose destination is below y 0 sets health to 0, which kills
		// the player at once.
		if (ArenaManager.getPlayerArena(p) != null && Settings.settings.get("KillVoid") && e.getTo().getY() < 0) {
			p.setHealth(0);
		}
	}
}
