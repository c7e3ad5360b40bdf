// Stand-in for Bukkit's GameMode: the modes the plug-in sets.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
