/*
 * Pays out and announces configured killstreak rewards. For a player in an arena with Killstreaks
 * enabled, each key under the Killstreaks section is read as a kill count. A key equal to level
 * adds its reward to the stored coins, and to the Vault balance when Vault is on, then sends its
 * message to the arena.
 */
package me.mimetro.MAFFA.other;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.EconomyAPI;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MySQl.StatsAPI;

import org.bukkit.entity.Player;

public class Killstreaks {

	
	public static void hasKillStreak(Player p,int level){
		if(ArenaManager.getPlayerArena(p) == null) return;
		if(!Settings.settings.get("Killstreaks")) return;
		// Returns early when the Killstreaks section is absent, before its keys are iterated.
		if(Main.getInstance().getConfig().getString("Killstreaks") == null) return;
		for(String number : Main.getInstance().getConfig().getConfigurationSection("Killstreaks").getKeys(false)){
			// Integer.valueOf throws on a non-numeric key, so every key under Killstreaks must be
			// a whole number such as 5 or 10.
			if(level == Integer.valueOf(number)){
				StatsAPI.setCoins(p, StatsAPI.getCoins(p)+Main.getInstance().getConfig().getInt("Killstreaks."+number+".reward"));
				if(Settings.settings.get("Vault"))
				EconomyAPI.deposit(p.getName(), Main.getInstance().getConfig().getInt("Killstreaks."+number+".reward"));
				
				// In the message, & becomes the colour-code sign and [player] becomes the player's
				// name.
				ArenaManager.getPlayerArena(p).sendMessage(Main.getInstance().prefix+Main.getInstance().getConfig().getString("Killstreaks."+number+".message").replace("&", "§").replace("[player]", p.getName()));
			}
		}	
	}
}
