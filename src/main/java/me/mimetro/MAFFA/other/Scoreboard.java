/*
 * Builds a per-player sidebar scoreboard from the Scoreboard config section, and can clear it
 * again. add creates a fresh board and takes the coin count from Vault or from the stats store,
 * depending on the Vault setting. It turns every other key in the section into a line: colour
 * codes, symbols and placeholders are filled in, and the score is the key itself. removeScoreboard
 * swaps in an empty board.
 */
package me.mimetro.MAFFA.other;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.EconomyAPI;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.MySQl.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.ScoreboardManager;

public class Scoreboard implements Listener{
	

	  public static void  add(Player p){
		if(!Settings.settings.get("Scoreboard")) return;
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		org.bukkit.scoreboard.Scoreboard board = manager.getNewScoreboard();
		Objective objective = board.registerNewObjective("Scoreboard", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		// & becomes the colour sign, and [P], >> and << become the symbols ●, » and «. The same
		// substitutions apply to every line.
		objective.setDisplayName(""+Main.getInstance().getConfig().getString("Scoreboard.DisplayName").replace("&","§").replace("[P]", "●").replace(">>","»").replace("<<","«"));
		double coins = 0.0;
		if(Settings.settings.get("Vault"))
		 coins = EconomyAPI.getBalance(p.getName());
		else
		 coins = StatsAPI.getCoins(p);
		for(String line : Main.getInstance().getConfig().getConfigurationSection("Scoreboard").getKeys(false)){
			if(line.equalsIgnoreCase("DisplayName")) continue;
			if(line.equalsIgnoreCase("enabled")) continue;
			if(line.equalsIgnoreCase("Kills")) continue;
			if(line.equalsIgnoreCase("Deaths")) continue;
			if(line.equalsIgnoreCase("Joins")) continue;
			if(line.equalsIgnoreCase("Coins")) continue;
			// Fills in [kills], [deaths], [joins], [coins], [KD] and [online]. [online] is the
			// player count of the player's current arena.
			Score score = objective.getScore(Main.getInstance().getConfig().getString("Scoreboard."+line).replace("&", "§").replace("[P]", "●").replace(">>","»").replace("<<","«").replace("[kills]",	String.valueOf(StatsAPI.getKills(p))).replace("[deaths]",	String.valueOf(StatsAPI.getDeaths(p))).replace("[joins]",	String.valueOf(StatsAPI.getJoins(p))).replace("[coins]" ,String.valueOf(coins)).replace("[KD]", String.valueOf(MimetroAPI.getKD(StatsAPI.getKills(p),StatsAPI.getDeaths(p),5))).replace("[online]",String.valueOf(ArenaManager.getPlayerArena(p).getPlayers().size())));
			score.setScore(Integer.valueOf(line));
		}
	p.setScoreboard(board);
 }
	  public static void  removeScoreboard(Player p){
			if(!Settings.settings.get("Scoreboard")) return;
			ScoreboardManager manager = Bukkit.getScoreboardManager();
			// A new board has no objectives, so assigning it removes the sidebar.
			org.bukkit.scoreboard.Scoreboard board = manager.getNewScoreboard();
		   p.setScoreboard(board);
	 }
}
