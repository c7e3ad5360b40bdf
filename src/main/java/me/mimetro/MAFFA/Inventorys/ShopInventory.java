/*
 * Shows a shop menu built from Shop.yml and sells its entries for coins. Both open and the click
 * handler go through every key under "Shop" and build each item with getItem. A click is matched
 * to an entry by comparing the clicked stack with a freshly built one, so the displayed item and
 * the bought item come from the same construction. A purchase checks for free inventory space and
 * the StatsAPI coin balance, then gives the item, deducts the coins and calls Scoreboard.add.
 * Shop.yml is read from disk again on every access, so edits apply the next time the menu is
 * opened or clicked.
 */
package me.mimetro.MAFFA.Inventorys;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.MySQl.StatsAPI;
import me.mimetro.MAFFA.other.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopInventory implements Listener {

	public static File getShopFile() {
		// The path is relative to the server's working directory.
		return new File("plugins/FFA", "Shop.yml");
	}

	public static FileConfiguration getShopFileConfiguration() {
		// This parses the file again on every call; nothing is cached.
		return YamlConfiguration.loadConfiguration(getShopFile());
	}

	public static void open(Player p) {
		Inventory inv = Bukkit.createInventory(null, 45, "§6FFA §7» §8Shop");
		FileConfiguration cfg = getShopFileConfiguration();
		// getKeys(false) returns only the direct children of "Shop", and each one is a single
		// entry. If two entries share a slot, the one read later overwrites the earlier one.
		for (String Shop : cfg.getConfigurationSection("Shop").getKeys(false)) {
			// Replacing "&" with "§" lets Shop.yml authors write formatting codes with "&".
			String name = cfg.getString("Shop." + Shop + ".name").replace("&", "§");
			int id = cfg.getInt("Shop." + Shop + ".ID");
			int amount = cfg.getInt("Shop." + Shop + ".amount");
			int subid = cfg.getInt("Shop." + Shop + ".subID");
			int slot = cfg.getInt("Shop." + Shop + ".slot");
			List<String> lore = cfg.getStringList("Shop." + Shop + ".lore");
			List<String> enchantments = cfg.getStringList("Shop." + Shop + ".enchantments");
			inv.setItem(slot, getItem(p, id, subid, amount, name, lore, enchantments));
		}
		ItemStack[] items = inv.getContents();
		// The filler's id and damage value come from the FillItem section, and its name is only a
		// formatting code.
		for (int i = 0; i < inv.getSize(); i++)
			if (items[i] == null || items[i].getType() == Material.AIR)
				inv.setItem(i, MimetroAPI.Stack("§a", 
						getShopFileConfiguration().getInt("FillItem.Id"), null,
						1, (short) getShopFileConfiguration().getInt("FillItem.subID")));
		p.openInventory(inv);
	
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void on(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		// The shop is recognised only by its title, compared ignoring case.
		if (!e.getInventory().getName().equalsIgnoreCase("§6FFA §7» §8Shop"))
			return;

		// The click is cancelled before any other check, so no item can be taken out of the shop,
		// including filler items and empty slots.
		e.setCancelled(true);

		try {
			if (e.getCurrentItem() == null)
				return;
			if (e.getCurrentItem().getType() == Material.AIR)
				return;
			// Stops on stacks with no custom name; shop items always get one from getItem.
			if (e.getCurrentItem().getItemMeta().getDisplayName() == null)
				return;

			FileConfiguration cfg = getShopFileConfiguration();
			for (String Shop : cfg.getConfigurationSection("Shop").getKeys(false)) {
				String name = cfg.getString("Shop." + Shop + ".name").replace("&", "§");
				int id = cfg.getInt("Shop." + Shop + ".ID");
				int amount = cfg.getInt("Shop." + Shop + ".amount");
				int subid = cfg.getInt("Shop." + Shop + ".subID");
				cfg.getInt("Shop." + Shop + ".slot");
				List<String> lore = cfg.getStringList("Shop." + Shop + ".lore");
				List<String> enchantments = cfg.getStringList("Shop." + Shop + ".enchantments");
				// ItemStack.equals compares type, amount, damage and meta, so the match depends on
				// the item's exact build, not on the slot that was clicked.
				if (e.getCurrentItem().equals(getItem(p, id, subid, amount, name, lore, enchantments))) {
					int prize = cfg.getInt("Shop." + Shop + ".prize");
					// When the player's inventory has no empty slot, the purchase ends silently
					// with no message.
					if (isFull(p.getInventory()))
						return;

					// A missing prize key reads as 0, which makes the entry free. With 50 coins
					// and a prize of 50, the purchase goes through and leaves a balance of 0.
					if (StatsAPI.getCoins(p) >= prize) {
						p.sendMessage(
								Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Shop.buy")
										.replace("&", "§").replace("[Coins]", String.valueOf(prize)));
						p.getInventory().addItem(getItem(p, id, subid, amount, name, lore, enchantments));
						StatsAPI.removeCoins(p, prize);

						Scoreboard.add(p);
					} else {
						p.sendMessage(Main.getInstance().prefix
								+ Main.getInstance().getConfig().getString("Messages.Shop.not_enough").replace("&", "§"));

					}
				}
			}
		} catch (Exception e2) {
			// Any exception, such as a missing "Shop" section or a malformed enchantment entry, is
			// printed, and the click stays cancelled.
			e2.printStackTrace();
		}

	}

	@SuppressWarnings("deprecation")
	private static ItemStack getItem(Player p, int ID, int subID, int amount, String displayname, List<String> lore,
			List<String> enchantments) {
		// A missing amount key also reads as 0, so the item becomes a single item.
		if (amount == 0)
			amount = 1;
		// This uses the numeric-id constructor, which is why the method carries the deprecation
		// suppression.
		ItemStack item = new ItemStack(ID, amount, (short) subID);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayname);
		List<String> lore2 = new ArrayList<String>();
		// Lore is only set when the list is non-empty, so entries without lore get none rather
		// than an empty list.
		if (lore != null && !lore.isEmpty()) {
			for (String lor : lore) {
				lore2.add(lor.replace("&", "§"));
			}
			meta.setLore(lore2);
		}
		if (enchantments != null && !enchantments.isEmpty()) {
			for (String enchs : enchantments) {
				// Entries have the form "ENCHANTMENT_NAME:level"
				String[] array = enchs.split(":");
				String ench = array[0];
				int level = Integer.valueOf(array[1]);

				// The name is looked up with Bukkit's enchantment names, e.g. "DAMAGE_ALL:2" gives
				// DAMAGE_ALL at level 2.
				Enchantment realEnch = Enchantment.getByName(ench);
				// The final true lets the level go above the enchantment's normal maximum.
				meta.addEnchant(realEnch, level, true);
			}
		}
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Returns true only when every slot returned by getContents holds a non-AIR item.
	 */
	public boolean isFull(Inventory inv) {
		for (ItemStack i : inv.getContents()) {
			if (i == null || i.getType() == Material.AIR) {
				return false;
			}
		}
		return true;
	}
}
