/*
 * Launches arena players when they stand in or on the block whose type ID is configured as
 * Jumppad.ID, as long as the Jumppads setting is on. On every move it checks arena membership and
 * the setting, then the block at the feet and the block below, and finally replaces the player's
 * velocity.
 */
package me.mimetro.MAFFA.other;

import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.Settings;
import me.mimetro.MAFFA.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Jumppads implements Listener{
	

	 
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(ArenaManager.getPlayerArena(p) == null) return;
		if(!Settings.settings.get("Jumppads")) return;
		// Early exit when both the feet block and the block beneath are air, before any config
		// lookups for the pad ID.
		if(p.getLocation().getBlock().getType() == Material.AIR && p.getWorld().getBlockAt(p.getLocation().getBlockX(), p.getLocation().getBlockY()-1, p.getLocation().getBlockZ()).getType() == Material.AIR) return;
		if(p.getLocation().getBlock().getTypeId() != Main.getInstance().getConfig().getInt("Jumppad.ID") && p.getWorld().getBlockAt(p.getLocation().getBlockX(), p.getLocation().getBlockY()-1, p.getLocation().getBlockZ()).getTypeId() != Main.getInstance().getConfig().getInt("Jumppad.ID")) return;
			// The horizontal push follows the look direction scaled by Jumppad.Multiply, and the Y
			// part is replaced rather than added. Looking level with Multiply 3 and Y 1 gives
			// (3·dx, 1, 3·dz).
			Vector v = p.getLocation().getDirection().multiply(Main.getInstance().getConfig().getDouble("Jumppad.Multiply")).setY(Main.getInstance().getConfig().getDouble("Jumppad.Y"));
			p.setVelocity(v);
		
	}
}
