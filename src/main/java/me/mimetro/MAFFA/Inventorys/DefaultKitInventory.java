/*
 * Shows the default kit stored under Kit in the plugin config, in the same 54-slot layout as the
 * arena kit preview. It adds Save and Get Kit buttons next to Back. Armor is drawn from slot 5 and
 * items from slot 18, over a filler frame. The click listener recognises a button by comparing the
 * clicked stack with a freshly built copy. Get Kit closes the menu and gives the config's kit
 * through SafeInventory.getKit. Save only closes the menu and prints steps that point to /FFA
 * setKit.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.other.SafeInventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class DefaultKitInventory implements Listener {

	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 54, "§6FFA §7» §8DefaultKit");

		// When nothing is stored under Kit, the player hears an anvil sound and no menu opens.
		if (Main.getInstance().getConfig().getString("Kit") == null) {
			p.playSound(p.getLocation(), Sound.ANVIL_LAND, 4, 4);
			return;
		}

		inv.setItem(0, MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0));

		// The listener rebuilds these exact stacks to detect clicks, so any change to name, id,
		// lore, amount or data value must be made in both places.
		inv.setItem(2, MimetroAPI.Stack("§f» §aSave", 160, null, 1, (short) 13));
		inv.setItem(3,
				MimetroAPI.Stack("§f» §6Get Kit", 160, "§7Your Inventory will be cleared", 1, (short) 1));
		inv.setItem(1, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(4, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));

		inv.setItem(9, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(10, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(11, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(12, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(13, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(14, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(15, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(16, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(17, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));

		// As in the arena kit preview, value-8 filler only reaches slots 5–8 and 18–53, which the
		// kit stacks below may overwrite.
		ItemStack[] empty = inv.getContents();

		for (int i = 0; i < inv.getSize(); i++) {
			if (empty[i] == null || empty[i].getType() == Material.AIR) {
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short) 8));
			}
		}

		ItemStack[] items = null;
		int slotarmor = 5;

		// Load Armor
		if (Main.getInstance().getConfig().contains("Kit.Armor")) {
			// When Kit.Armor is a section rather than a number, getInt falls back to 4, so
			// Armor.0–3 map to slots 5–8.
			int size = Main.getInstance().getConfig().getInt("Kit.Armor", 4);
			items = new ItemStack[size];
			for (int i = 0; i < size; i++) {
				if (Main.getInstance().getConfig().contains("Kit.Armor." + i)) {
					items[i] = Main.getInstance().getConfig().getItemStack("Kit.Armor." + i);
				} else {
					items[i] = new ItemStack(Material.AIR);
				}

				// Fill the Stacks on the Slots
				if (items[i] != null && items[i].getType() != Material.AIR)
					inv.setItem(slotarmor, items[i]);
				if (slotarmor < 9)
					slotarmor++;
			}
		}

		// Load Items
		
		int slotitems = 18;
		if (Main.getInstance().getConfig().contains("Kit.Slot")) {
			// Likewise, size falls back to 36, and Slot.i goes to slot 18+i. Missing indices stay
			// null and are skipped, while the counter still advances.
			int size = Main.getInstance().getConfig().getInt("Kit.Slot", 36);
			items = new ItemStack[size];
			for (int i = 0; i < size; i++) {
				if (Main.getInstance().getConfig().contains("Kit.Slot." + i)) {
					items[i] = Main.getInstance().getConfig().getItemStack("Kit.Slot." + i);
				}
				// Fill the Stacks on the Slots
				if (items[i] != null && items[i].getType() != Material.AIR)
					inv.setItem(slotitems, items[i]);
				if (slotitems < 54)
					slotitems++;
			}
		}
		p.openInventory(inv);
	}

	@EventHandler
	public void on(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// The title must match the one used in open exactly, ignoring case.
		if (e.getInventory().getName().equalsIgnoreCase("§6FFA §7» §8DefaultKit")) {

			e.setCancelled(true);

			try {

				if (e.getCurrentItem() == null) {
					return;
				}
				
				// Stacks without meta are ignored. Everything else, including filler and kit
				// items, is compared against the three button stacks and matches none of them
				// except the buttons themselves.
				if(e.getCurrentItem().getItemMeta() != null) {
					
				if (e.getCurrentItem().equals(MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0))) {
					SettingsMenu.open(p);
				}
				if (e.getCurrentItem().equals(MimetroAPI.Stack("§f» §6Get Kit", 160, "§7Your Inventory will be cleared", 1, (short)1))) {
					e.setCancelled(true);
					p.closeInventory();
					// The menu is closed before SafeInventory.getKit applies the config's kit to
					// the player.
					SafeInventory.getKit(Main.getInstance().getConfig(), p,false);
				}

				if (e.getCurrentItem().equals(MimetroAPI.Stack("§f» §aSave", 160, null, 1, (short) 13))) {
					e.setCancelled(true);
					// Nothing is saved here; the player is only told to copy the kit into their
					// own inventory and run /FFA setKit.
					p.closeInventory();

					p.sendMessage("");
					p.sendMessage(Main.getInstance().prefix + "§71. Place Your Armor and Items in your (own) Inventory!");
					p.sendMessage(Main.getInstance().prefix + "§72. Type §f/FFA setKit");
					p.sendMessage(Main.getInstance().prefix + "§73. Clear your Inventory with /clear");
					p.sendMessage("");
				}
				}
			

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
