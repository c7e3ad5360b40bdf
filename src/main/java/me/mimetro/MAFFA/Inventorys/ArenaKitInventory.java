/*
 * Shows a preview of the kit stored in SafeInventory.cfg for one arena. If no kit exists, the
 * player hears an anvil sound and no menu opens. The menu has 54 slots: Back goes in slot 0, and
 * filler with data value 15 frames the top two rows. Every other empty slot gets filler with value
 * 8. Stored armor entries then overwrite slots from 5, and stored items overwrite slots from 18.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.other.SafeInventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ArenaKitInventory {

	public static void open(Player p, Arena arena) {
		Inventory inv = Bukkit.createInventory(null, 54, "§6FFA §7» §8Kit - " + arena.getName());

		// The inventory created above is simply dropped when this check fails.
		if (!SafeInventory.containsKit(arena.getName())) {
			p.playSound(p.getLocation(), Sound.ANVIL_LAND, 4, 4);
			return;
		}

		inv.setItem(0, MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0));

		inv.setItem(2, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
		inv.setItem(3, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));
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

		// The snapshot is taken after the fixed slots are set, so the value-8 filler lands only on
		// slots 5–8 and 18–53, where armor and items are drawn next.
		ItemStack[] empty = inv.getContents();

		for (int i = 0; i < inv.getSize(); i++) {
			if (empty[i] == null || empty[i].getType() == Material.AIR) {
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short) 8));
			}
		}

		ItemStack[] items = null;
		int slotarmor = 5;

		// Load Armor
		if (SafeInventory.cfg.contains(arena.getName() + ".Armor")) {
			// Five keys, Armor.0 to Armor.4, are read. slotarmor goes 5, 6, 7, 8 and then stops at
			// 9, so entries 0–3 fill slots 5–8 and entry 4, if stored, goes to slot 9.
			int size = 4 + 1;
			items = new ItemStack[size];
			for (int i = 0; i < size; i++) {
				if (SafeInventory.cfg.contains(arena.getName() + ".Armor." + i)) {
					items[i] = SafeInventory.cfg.getItemStack(arena.getName() + ".Armor." + i);
				} else {
					// A missing index becomes AIR, so nothing is placed, but the slot counter
					// still advances and later indices keep their positions.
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
		if (SafeInventory.cfg.contains(arena.getName() + ".Slot")) {
			// Slot.i is shown in inventory slot 18+i; for example, Slot.0 lands in 18 and Slot.35
			// in 53, so the <54 guard never stops the counter within 36 iterations.
			int slotitems = 18;
			items = new ItemStack[36];
			for (int i = 0; i < 36; i++) {
				if (SafeInventory.cfg.contains(arena.getName() + ".Slot." + i)) {
					items[i] = SafeInventory.cfg.getItemStack(arena.getName() + ".Slot." + i);
				} else {
					items[i] = new ItemStack(Material.AIR);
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
}
