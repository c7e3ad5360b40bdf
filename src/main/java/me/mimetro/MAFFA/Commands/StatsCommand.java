/*
 * In Bungeecord mode only, a /stats or /Stats command from a player who is in an arena is
 * cancelled. The player is then made to run "/gg " followed by the original text with its slashes
 * removed.
 */
package me.mimetro.MAFFA.Commands;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class StatsCommand implements Listener {
    @EventHandler
    public void on(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
            if (ArenaManager.getPlayerArena(p) != null) {
                // startsWith matches "/stats", "/stats Name" and also any longer command beginning
                // with those letters.
                if(e.getMessage().startsWith("/Stats") || e.getMessage().startsWith("/stats")) {
                    e.setCancelled(true);
                    // Every '/' is stripped, so "/stats Steve" becomes "/gg stats Steve". The
                    // re-issued command fires this event again, but it starts with "/gg" and so is
                    // not caught a second time.
                    p.chat("/gg " + e.getMessage().replace("/", ""));
                }
            }
        }
    }
}
