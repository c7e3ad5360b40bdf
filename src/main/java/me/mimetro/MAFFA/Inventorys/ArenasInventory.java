/*
 * Lists every arena in a 54-slot menu. Each entry's data value shows the arena state: 13 for Lobby
 * and 14 otherwise. Back goes in slot 53 and filler goes everywhere else. The click listener
 * cancels every click in this menu. Back goes to SettingsMenu, and an arena entry is turned back
 * into its name, which is then passed to ArenaInventory.open.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Arena.ArenaState;
import me.mimetro.MAFFA.MimetroAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArenasInventory implements Listener{
	
	public static void open(Player p){


		Inventory inv = Bukkit.createInventory(null, 6 * 9, "§6FFA §7» §8Arenas");
		
		for(Arena arena : ArenaManager.getArenas()){
			
			if(arena.getArenaState() == ArenaState.Lobby){
				// addItem takes the first free slot, so arenas fill slots from 0 in ArenaManager's
				// order, each named with the prefix that the click handler strips.
				inv.addItem(MimetroAPI.Stack("§f» §7" + arena.getName(), 160, null, 1, (short)13));
			}else{
				inv.addItem(MimetroAPI.Stack("§f» §7" + arena.getName(), 160, null, 1, (short)14));
			}
			
		}
		
		inv.setItem(53,MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short)0));
		
		ItemStack[] items = inv.getContents();

		for(int i = 0; i < inv.getSize(); i++){
			if(items[i] == null || items[i].getType() == Material.AIR){
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short)15));
			}
		}
		
		
		p.openInventory(inv);
	}

	@EventHandler
	public void on(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// The menu is recognised only by its title, so this text must match the title used in
		// open.
		if (e.getInventory().getName().equalsIgnoreCase("§6FFA §7» §8Arenas")) {
			

			
			// Cancelling before any check keeps every stack in the menu, filler included, from
			// being moved, even when the handler returns early.
			e.setCancelled(true);
			
		try{
			
			if(e.getCurrentItem() == null){
				return;
			}
			
			if(e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null){
				return;
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f« §cBack")){
			SettingsMenu.open(p);
			}
			
			// Filler is named "§o" and Back starts with "§f«", so only arena entries contain this
			// prefix; for example, "§f» §7Arena1" becomes "Arena1".
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§f» §7")){
				String arena = e.getCurrentItem().getItemMeta().getDisplayName().replace("§f» §7", "");
				
				ArenaInventory.open(p,arena);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		}
		
	}

}
