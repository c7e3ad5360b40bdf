/*
 * Converts each constant to the Bukkit Sound of the same name.
 */
package me.mimetro.MAFFA.other;

import org.bukkit.Sound;

public enum Sounds {
	CLICK,
	ANVIL_LAND;

	public Sound bukkitSound() {
		return Sound.valueOf(this.name());
	}
}
