/*
 * Builds a four-row settings menu for one named arena and opens it for the player, or does nothing
 * when ArenaManager knows no arena by that name. The items show the arena's max player count with
 * -1/+1 controls, kit show/edit, join, delete, an enabled/disabled toggle that reflects the arena
 * state, spawn and region setters, and Back. Every slot left empty is then filled with a filler
 * item. ArenasInventory's click handler calls open with the name it reads from the clicked item.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Arena.ArenaState;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.other.SafeInventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArenaInventory {

	public static void open(Player p,String arena){
		
		// A name with no matching arena returns null here, and the method exits without opening
		// anything or telling the player.
		if(ArenaManager.getArena(arena) == null){
			return;
		}
		
		Arena aren = ArenaManager.getArena(arena);
		
		Inventory inv = Bukkit.createInventory(null, 4 * 9, "§6FFA §7» §8Arena - " + arena);
		
		inv.setItem(0,MimetroAPI.Stack("§f» §7Maxplayers: §f" + aren.getMaxPlayerSize(), 397, "§7set the maxplayers amount", 1, (short)3 ));
		// Slots 9 and 18 are the first column of rows two and three, so -1 and +1 sit directly
		// below the max-player item in slot 0.
		inv.setItem(9, MimetroAPI.Stack("§c"+ "-1", 160 , null, 1, (short)14));
		inv.setItem(18, MimetroAPI.Stack("§a"+"+1", 160, null, 1, (short)13));
		
		
		// Both branches put the same item in slot 2; only the lore differs, and it warns when
		// SafeInventory has no kit under this arena name.
		if(SafeInventory.containsKit(arena)){
			inv.setItem(2, MimetroAPI.Stack("§f» §7Show Kit", 303, null, 1, (short)0));
		}else{
			inv.setItem(2, MimetroAPI.Stack("§f» §7Show Kit", 303, "§cThis arena has no Kit!", 1, (short)0));
		}
		inv.setItem(3, MimetroAPI.Stack("§f» §7Edit Kit", 267, null, 1, (short)0));
		inv.setItem(5, MimetroAPI.Stack("§f» §ajoin Arena", 133, null, 1, (short)0));
		inv.setItem(8, MimetroAPI.Stack("§f» §4delete Arena", 152, null, 1, (short)0));
		
		
		// Only the Lobby state shows as enabled; any other state shows as disabled.
		if(aren.getArenaState() == ArenaState.Lobby){
			inv.setItem(17, MimetroAPI.Stack("§f» §aenabled", 160, "§cclick to disable", 1, (short)13));
		}else{
			inv.setItem(17, MimetroAPI.Stack("§f» §cdisabled", 160, "§aclick to enable", 1, (short)14));
		}
		
		inv.setItem(20, MimetroAPI.Stack("§f» §bSet Spawn", 368, null, 1, (short)0));
		inv.setItem(21, MimetroAPI.Stack("§f» §bSet Pos1", 381, "§7Saveregion", 1, (short)0));
		inv.setItem(22, MimetroAPI.Stack("§f» §bSet Pos2", 381, "§7Saveregion", 1, (short)0));
		inv.setItem(23, MimetroAPI.Stack("§f» §bSet Shop", 388, "§7Click to spawn!", 1, (short)0));
		inv.setItem(24, MimetroAPI.Stack("§f» §bSet Sign", 323, "§7Click for more details!", 1, (short)0));
		
		inv.setItem(35,MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short)0));
		
		ItemStack[] items = inv.getContents();
		
		// This runs after all 14 real items are placed, so only the remaining 22 of the 36 slots
		// (null or AIR in the snapshot) get filler.
		for(int i = 0; i < inv.getSize(); i++){
			if(items[i] == null || items[i].getType() == Material.AIR){
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short)15));
			}
		}
		
		p.openInventory(inv);
	}
}
