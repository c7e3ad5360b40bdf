/*
 * Lists every key under the Killstreaks config section as an entry whose lore shows that key's
 * reward. The menu has 54 slots, with Back in slot 53 and filler in all remaining slots. The
 * listener cancels every click in the menu, and only Back does anything, reopening SettingsMenu.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KillstreakInventory implements Listener {

	public static void open(Player p) {

		Inventory inv = Bukkit.createInventory(null, 6 * 9, "§6FFA §7» §8Killstreaks");

		// A Killstreaks section must exist; without it getConfigurationSection returns null and
		// this line throws before the menu opens.
		for (String number : Main.getInstance().getConfig().getConfigurationSection("Killstreaks").getKeys(false)) {

			// A key such as "5" becomes the name "§7§o5". Its reward is read as an int from
			// Killstreaks.5.reward.
			inv.addItem(MimetroAPI.Stack("§7§o" + number, 160,
					"§f» §7rewards: §f" + Main.getInstance().getConfig().getInt("Killstreaks." + number + ".reward"), 1, (short) 1));
		}
		inv.setItem(53, MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0));

		ItemStack[] items = inv.getContents();

		for (int i = 0; i < inv.getSize(); i++) {
			if (items[i] == null || items[i].getType() == Material.AIR) {
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
			}
		}
		inv.setItem(53, MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0));
		p.openInventory(inv);
	}

	@EventHandler
	public void on(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6FFA §7» §8Killstreaks")) {
			e.setCancelled(true);

			try {

				if (e.getCurrentItem() == null) {
					return;
				}
				// Empty slots return here before getItemMeta is called. Filler and killstreak
				// entries reach the name check, but only Back matches.
				if (e.getCurrentItem().getType() == Material.AIR)
					return;
				if (e.getCurrentItem().getItemMeta().getDisplayName() != null) {

					if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§f« §cBack")) {
						SettingsMenu.open(p);
						
					
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
