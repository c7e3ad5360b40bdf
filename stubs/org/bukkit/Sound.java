// Stand-in for Bukkit's Sound: the 1.8 sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	CLICK, ANVIL_LAND, ENDERMAN_DEATH
}
