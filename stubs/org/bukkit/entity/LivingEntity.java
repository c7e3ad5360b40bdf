// Stand-in for Bukkit's LivingEntity: an entity with potion effects (one per type).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<>();

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	/**
	 * Always replaces a same-type effect here; Bukkit, unforced, keeps the old one and returns
	 * false.
	 */
	public void addPotionEffect(PotionEffect effect) {
		removePotionEffect(effect.getType());
		effects.add(effect);
	}

	public void addPotionEffect(PotionEffect effect, boolean force) {
		addPotionEffect(effect);
	}

	public void addPotionEffects(Collection<PotionEffect> added) {
		added.forEach(this::addPotionEffect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.removeIf(e -> e.getType() == type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects);
	}
}
