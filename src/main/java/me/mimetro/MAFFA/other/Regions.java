/*
 * Keeps a no-damage zone in each arena. When a player in an arena is hit by an entity and the
 * arena has Pos1 or Pos2 stored in the ArenaManager config, the hit is cancelled while the victim
 * stands inside the box spanned by those two corners. Outside the box it is explicitly allowed.
 */
package me.mimetro.MAFFA.other;

import me.mimetro.MAFFA.Arena.ArenaManager;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Regions implements Listener{

	
	/**
	 * Sorts the two corners into a min and max per axis, so they can be given in either order.
	 * Bounds are inclusive: corners at x=10 and x=-5 accept any x from -5 to 10, and Y and Z work
	 * the same way.
	 */
	private boolean isIn(Location loc,Location locA,Location locB){
		Double maxX = locA.getX() > locB.getX() ? locA.getX() : locB.getX();
		Double minX = locA.getX() < locB.getX() ? locA.getX() : locB.getX();
		Double maxY = locA.getY() > locB.getY() ? locA.getY() : locB.getY();
		Double minY = locA.getY() < locB.getY() ? locA.getY() : locB.getY();
		Double maxZ = locA.getZ() > locB.getZ() ? locA.getZ() : locB.getZ();
		Double minZ = locA.getZ() < locB.getZ() ? locA.getZ() : locB.getZ();
		if(loc.getX() <= maxX && loc.getX() >= minX && loc.getY() <= maxY && loc.getY() >= minY && loc.getZ() <= maxZ && loc.getZ() >= minZ){
			return true;
		}else {
			return false;
		}
	}
	
	@EventHandler
	public void on(EntityDamageByEntityEvent e){
		
		if(e.getEntityType() == EntityType.PLAYER){
			Player p = (Player) e.getEntity();
			if(ArenaManager.getPlayerArena(p) == null) return;
			if(ArenaManager.cfg.getString(ArenaManager.getPlayerArena(p).getName()+".Pos1") != null || ArenaManager.cfg.getString(ArenaManager.getPlayerArena(p).getName()+".Pos2") != null){
				if(isIn(p.getLocation(), ArenaManager.getLocation(ArenaManager.getPlayerArena(p).getName(), "Pos1"),ArenaManager.getLocation(ArenaManager.getPlayerArena(p).getName(), "Pos2"))){
					e.setCancelled(true);
				}else{
					// Outside the box the event is set to not cancelled, which resets any
					// cancellation made earlier in the event's handling.
					e.setCancelled(false);
				}
			}
		}
	}
}
