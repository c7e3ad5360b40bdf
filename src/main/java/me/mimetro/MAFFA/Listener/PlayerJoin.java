/*
 * When Bungeecord mode is on in config, puts every joining player straight into the arena named by
 * Bungeecord.ArenaName and hides the join message. If that arena is not found, the player is only
 * told it does not exist and stays outside.
 */
package me.mimetro.MAFFA.Listener;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    @EventHandler
    public void on(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if (Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
            if (ArenaManager.getArena(Main.getInstance().getConfig().getString("Bungeecord.ArenaName")) != null) {
                e.setJoinMessage("");
                Arena arena = ArenaManager.getArena(Main.getInstance().getConfig().getString("Bungeecord.ArenaName"));
                arena.addPlayer(p);
            } else {
                p.sendMessage(Message.ARENA_NOT_EXIST.getMessage());
            }
        }
    }
}
