// Stand-in for Bukkit's PlayerRespawnEvent: a dead player is back.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
	/**
	 * Bukkit's has a settable respawn location; this has none.
	 */
	public PlayerRespawnEvent(Player player) {
		super(player);
	}
}
