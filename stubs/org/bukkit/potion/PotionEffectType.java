// Stand-in for Bukkit's PotionEffectType: the effect kinds the plug-in uses.
package org.bukkit.potion;

public final class PotionEffectType {
	/**
	 * Only two types exist.
	 */
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
