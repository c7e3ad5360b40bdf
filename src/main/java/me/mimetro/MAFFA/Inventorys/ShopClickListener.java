/*
 * Opens the shop when a player in an arena right-clicks a villager named exactly "§aShop". Players
 * outside any arena are ignored.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Arena.ArenaManager;

import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class ShopClickListener implements Listener {

	@EventHandler
	public void on(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (ArenaManager.getPlayerArena(p) == null) return;
		if (e.getRightClicked() instanceof Villager && "§aShop".equals(((Villager) e.getRightClicked()).getCustomName())) {
			// Cancelling keeps the normal villager trade screen from opening over the shop.
			e.setCancelled(true);
			ShopInventory.open(p);
		}
	}
}
