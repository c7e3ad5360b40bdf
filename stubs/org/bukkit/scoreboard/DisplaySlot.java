// Stand-in for Bukkit's DisplaySlot: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	/**
	 * Only SIDEBAR here.
	 */
	SIDEBAR
}
