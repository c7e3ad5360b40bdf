// Stand-in for Bukkit's EntityDamageEvent: an entity is about to be hurt, unless cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Holds no damage amount here, unlike Bukkit's, which has getDamage.
 */
public class EntityDamageEvent extends Event implements Cancellable {
	public enum DamageCause {
		FALL, ENTITY_ATTACK
	}

	private final Entity entity;
	private final DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) {
		this.entity = entity;
		this.cause = cause;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}

	public DamageCause getCause() {
		return cause;
	}
}
