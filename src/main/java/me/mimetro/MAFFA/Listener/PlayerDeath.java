/*
 * Handles death and respawn for players inside an arena. On death it clears the vanilla message,
 * drops and experience and updates stats, coins and optional Vault money. It then announces the
 * kill or death to the arena and rewards the killer. On respawn it schedules a return to the arena
 * spawn with a fresh kit. Both handlers do nothing for players outside arenas.
 */
package me.mimetro.MAFFA.Listener;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.EconomyAPI;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;
import me.mimetro.MAFFA.MySQl.StatsAPI;
import me.mimetro.MAFFA.other.Killstreaks;
import me.mimetro.MAFFA.other.SafeInventory;
import me.mimetro.MAFFA.other.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerDeath implements Listener {

	@EventHandler
	public void on(PlayerDeathEvent e) {
		final Player p = e.getEntity();

		if (ArenaManager.getPlayerArena(p) != null) {
			final Arena arena = ArenaManager.getPlayerArena(p);
			e.setDeathMessage("");
			e.getDrops().clear();
			e.setDroppedExp(0);
			Player death = e.getEntity();
			Player killer = e.getEntity().getKiller();
			// instanceof is false for a null killer, so deaths with no player killer go to the
			// else branch.
			if (e.getEntity().getKiller() instanceof Player) {
				StatsAPI.setKills(killer, StatsAPI.getKills(killer) + 1);
				StatsAPI.setCoins(killer, StatsAPI.getCoins(killer) + Settings.counts.get("Coins_Kill"));
				StatsAPI.setCoins(death, StatsAPI.getCoins(death) + Settings.counts.get("Coins_Death"));
				StatsAPI.setDeaths(death, StatsAPI.getDeaths(death) + 1);
				if (Settings.settings.get("Vault") == true) {
					EconomyAPI.deposit(killer.getName(), Settings.counts.get("Vault_Kill"));
					EconomyAPI.deposit(death.getName(), Settings.counts.get("Vault_Death"));
				}
				arena.sendMessage(Message.KILLED.getMessage().replace("[Player]", death.getDisplayName())
						.replace("[Killer]", killer.getDisplayName()));
				// With RegenerationonKill off, the killer is healed to full at once; with it on,
				// they get Regeneration with amplifier 2 for 80 ticks, about four seconds.
				if (!(Settings.settings.get("RegenerationonKill") == true)) {
					killer.setHealth(killer.getMaxHealth());
				} else {
					killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 2));
				}
				Scoreboard.add(death);
				// The killer's experience level acts as the running kill count: level 4 becomes 5,
				// and 5 is passed to the killstreak check.
				killer.setLevel(killer.getLevel() + 1);
				Killstreaks.hasKillStreak(killer, killer.getLevel());
				Scoreboard.add(killer);
			} else if (!(e.getEntity().getKiller() instanceof Player)) {
				StatsAPI.setDeaths(death, StatsAPI.getDeaths(death) + 1);
				StatsAPI.setCoins(death, StatsAPI.getCoins(death) + Settings.counts.get("Coins_Death"));
				Scoreboard.add(death);
				arena.sendMessage(Message.DEATH.getMessage().replace("[Player]", death.getDisplayName()));
			}
		}

	}

	@EventHandler
	public void on(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();

		if (ArenaManager.getPlayerArena(p) != null) {
			// The 5-tick delay runs the task after the respawn has finished, so the teleport and
			// kit apply to the respawned player.
			Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
				@Override
				public void run() {
					p.teleport(ArenaManager.getLocation(ArenaManager.getPlayerArena(p).getName(), "Spawn"));
					if (SafeInventory.containsKit(ArenaManager.getPlayerArena(p).getName())) {
						SafeInventory.getKit_Arena(p, ArenaManager.getPlayerArena(p).getName());
					} else {
						SafeInventory.getKit(Main.getInstance().getConfig(), p, false);
					}
					Scoreboard.add(p);
					p.updateInventory();
				}
			}, 5L);
		}
	}

}
