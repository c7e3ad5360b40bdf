/*
 * Keeps players inside an arena from running commands listed under BlockedCommands, and makes
 * commands listed under LeaveCommands take the player out of the arena instead of running. Each
 * handler runs only when its Settings flag is on, and it reads its list from config on every
 * command.
 */
package me.mimetro.MAFFA.Listener;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Blocked implements Listener {
	
	@EventHandler
	public void on(PlayerCommandPreprocessEvent e) {
	    Player p = e.getPlayer();
	    String msg = e.getMessage();
	    if(Settings.settings.get("BlockedCommands") == true) {
	    	for(String Commands : Main.getInstance().getConfig().getStringList("BlockedCommands")) {
	    		// Adding a space to both sides makes the match whole-word and case-insensitive:
	    		// the entry "spawn" catches "/Spawn" and "/spawn home" but not "/spawnpoint".
	    		if((msg + " ").toLowerCase().startsWith("/" + Commands.toLowerCase() + " ")) {
	    	    	if(ArenaManager.getPlayerArena(p) != null) {
	    	    		 e.setCancelled(true);
	    	    	}
	    		}
	    	} 
	    }
	 }
	
	@EventHandler
	public void on2(PlayerCommandPreprocessEvent e) {
	    Player p = e.getPlayer();
	    String msg = e.getMessage();
	    if(Settings.settings.get("LeaveCommands") == true) {
	    for(String Commands : Main.getInstance().getConfig().getStringList("LeaveCommands")) {
	    	if((msg + " ").toLowerCase().startsWith("/" + Commands.toLowerCase() + " ")) {
	    		if(ArenaManager.getPlayerArena(p) != null) {
	    	      e.setCancelled(true);
	    	      ArenaManager.getPlayerArena(p).removePlayer(p);
	    	}
	      	}
	    } 
	    }
	 }  
	

}
