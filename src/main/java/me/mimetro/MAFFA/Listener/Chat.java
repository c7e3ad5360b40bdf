/*
 * Replaces normal chat with a message sent through the player's arena, for players inside an arena
 * when the Chatformat setting is on. The original event is cancelled. A new line is built from an
 * optional rank prefix, the display name and a slightly rewritten message. Players outside arenas,
 * or with the setting off, chat normally.
 */
package me.mimetro.MAFFA.Listener;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

    @EventHandler
    public void on(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (ArenaManager.getPlayerArena(p) != null) {
        	if (Settings.settings.get("Chatformat") == true) {
        		 // Cancelling stops the server's own broadcast, so the text reaches players only
        		 // through arena.sendMessage below.
        		 e.setCancelled(true);
                 e.setFormat(" ");
                 Arena arena = ArenaManager.getPlayerArena(p);
                 // Rewrites the text before display: "gg >> 50% <3" becomes "gg » 50Prozent "
                 // followed by a red heart, with the color set back to white.
                 String message = e.getMessage().replace("%", "Prozent").replace(">>", "»").replace("<<", "«").replace("<3", "§c❤§f");
                 String playerprefix = "";
                 // Ranks are checked from highest to lowest, and the first permission the player
                 // holds picks the prefix. An owner who also has Server.Admin gets the owner
                 // prefix, and anyone without a listed permission gets the Spieler prefix. Each
                 // prefix is read from config, with & turned into the § color marker.
                 if (Settings.settings.get("Chatprefix") == true) {
                     if (p.hasPermission("Server.Owner")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Owner.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Admin")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Admin.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Moderator")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Moderator.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.SirModerator")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.SirModerator.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Developer")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Dev.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Supporter")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Supporter.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Builder")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Builder.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.YouTuber")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.YouTuber.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.PremiumPlus")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.PremiumPlus.chat").replace("&", "§");
                     } else if (p.hasPermission("Server.Premium")) {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Premium.chat").replace("&", "§");
                     } else {
                         playerprefix = Main.getInstance().getConfig().getString("Prefixe.Spieler.chat").replace("&", "§");
                     }
                     arena.sendMessage(playerprefix + p.getDisplayName() + "§f: " + message);
                 }else {
                	 arena.sendMessage("§7" + p.getDisplayName() + "§f: " + message);
                 }
        	}
        }
    }
}
