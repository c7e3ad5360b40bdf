/*
 * Intercepts a player's command line when it is exactly "/shop" or "/Shop" and the player is in an
 * arena. It cancels normal command handling and opens the shop inventory instead. Other players
 * and other spellings pass through untouched.
 */
package me.mimetro.MAFFA.Commands;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.ShopInventory;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ShopCommand implements Listener {

    @EventHandler
    public void on(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (ArenaManager.getPlayerArena(p) != null) {
            // Exact comparison, so "/SHOP" or "/shop 2" are not caught and reach the server's
            // normal command handling.
            if (e.getMessage().equals("/Shop") || e.getMessage().equals("/shop")) {
                e.setCancelled(true);
                ShopInventory.open(p);
            }
        }
    }
}
