/*
 * Writes default contents into the shop configuration that ShopInventory provides. Two separate
 * checks run in order. If InventoryTitle is absent, the title and filler item are written and
 * saved. If the Shop section is absent, the full default item list is written and saved. A key
 * that is present blocks its whole group of defaults, so shop edits survive reloads, and deleting
 * either key restores its defaults on the next load.
 */
package me.mimetro.MAFFA.other;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.mimetro.MAFFA.Inventorys.ShopInventory;

import org.bukkit.configuration.file.FileConfiguration;

public class ShopFile {

	public static void load(){
		FileConfiguration cfg = ShopInventory.getShopFileConfiguration();
	
		// FillItem is tied to the title check, so it is written only when InventoryTitle is
		// missing, whatever FillItem currently holds.
		if(cfg.getString("InventoryTitle") == null){
			cfg.set("InventoryTitle", "&8Shop");
			cfg.set("FillItem.Id", 160);
			cfg.set("FillItem.subID", 15);
			try {
				cfg.save(ShopInventory.getShopFile());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if(cfg.getString("Shop") == null){
			// Each entry is a subsection under Shop keyed by a label. It holds a display name with
			// & colour codes, the item ID and subID, the stack amount, the inventory slot, the
			// price under the key prize, and lore lines.
			cfg.set("Shop.DiamondSword.name", "&bDiamond Sword");
			cfg.set("Shop.DiamondSword.ID", 276);
			cfg.set("Shop.DiamondSword.subID", 0);
			cfg.set("Shop.DiamondSword.amount", 1);
			// Rows hold nine slots, so slot 10 is the second slot of the second row; the sword and
			// armor fill slots 10 and 12 to 15 of that row.
			cfg.set("Shop.DiamondSword.slot", 10);
			cfg.set("Shop.DiamondSword.prize", 45);
			// The lore only displays the price as text and is separate from prize. Changing one
			// leaves the other as it is.
			List<String> ds = new ArrayList<String>();
			ds.add("&e45 Coins");
			cfg.set("Shop.DiamondSword.lore",ds);
			
			cfg.set("Shop.DiamondHelmet.name", "&bDiamond Helmet");
			cfg.set("Shop.DiamondHelmet.ID", 310);
			cfg.set("Shop.DiamondHelmet.subID", 0);
			cfg.set("Shop.DiamondHelmet.amount", 1);
			cfg.set("Shop.DiamondHelmet.slot", 12);
			cfg.set("Shop.DiamondHelmet.prize", 25);
			List<String> dh = new ArrayList<String>();
			dh.add("&e25 Coins");
			cfg.set("Shop.DiamondHelmet.lore",dh);
			
			cfg.set("Shop.DiamondChestplate.name", "&bDiamond Chestplate");
			cfg.set("Shop.DiamondChestplate.ID", 311);
			cfg.set("Shop.DiamondChestplate.subID", 0);
			cfg.set("Shop.DiamondChestplate.amount", 1);
			cfg.set("Shop.DiamondChestplate.slot", 13);
			cfg.set("Shop.DiamondChestplate.prize", 40);
			List<String> dc = new ArrayList<String>();
			dc.add("&e40 Coins");
			cfg.set("Shop.DiamondChestplate.lore",dc);
			
			cfg.set("Shop.DiamondLeggings.name", "&bDiamond Leggings");
			cfg.set("Shop.DiamondLeggings.ID", 312);
			cfg.set("Shop.DiamondLeggings.subID", 0);
			cfg.set("Shop.DiamondLeggings.amount", 1);
			cfg.set("Shop.DiamondLeggings.slot", 14);
			cfg.set("Shop.DiamondLeggings.prize", 35);
			List<String> dl = new ArrayList<String>();
			dl.add("&e35 Coins");
			cfg.set("Shop.DiamondLeggings.lore",dl);
			
			cfg.set("Shop.DiamondBoots.name", "&bDiamond Boots");
			cfg.set("Shop.DiamondBoots.ID", 313);
			cfg.set("Shop.DiamondBoots.subID", 0);
			cfg.set("Shop.DiamondBoots.amount", 1);
			cfg.set("Shop.DiamondBoots.slot", 15);
			cfg.set("Shop.DiamondBoots.prize", 25);
			List<String> db = new ArrayList<String>();
			db.add("&e25 Coins");
			cfg.set("Shop.DiamondBoots.lore",db);
			
			// Bow1, Bow2 and Bow3 share one ID and differ only in price and enchantments. Their
			// labels must stay distinct because they are section keys.
			cfg.set("Shop.Bow1.name", "&6Bow - 1");
			cfg.set("Shop.Bow1.ID", 261);
			cfg.set("Shop.Bow1.subID", 0);
			cfg.set("Shop.Bow1.amount", 1);
			cfg.set("Shop.Bow1.slot", 19);
			cfg.set("Shop.Bow1.prize", 30);
			
			List<String> bow1 = new ArrayList<String>();
			bow1.add("&e30 Coins");
			cfg.set("Shop.Bow1.lore",bow1);
			
			
			cfg.set("Shop.Bow2.name", "&6Bow - 2");
			cfg.set("Shop.Bow2.ID", 261);
			cfg.set("Shop.Bow2.subID", 0);
			cfg.set("Shop.Bow2.amount", 1);
			cfg.set("Shop.Bow2.slot", 20);
			cfg.set("Shop.Bow2.prize", 40);
			List<String> bow2 = new ArrayList<String>();
			bow2.add("&e40 Coins");
			List<String> bow2e = new ArrayList<String>();
			// Enchantments are strings made of a name, a colon and a level. Bow1 has no
			// enchantments key at all.
			bow2e.add("ARROW_DAMAGE:1");
			cfg.set("Shop.Bow2.lore",bow2);
			cfg.set("Shop.Bow2.enchantments",bow2e);
			
			cfg.set("Shop.Bow3.name", "&6Bow - 3");
			cfg.set("Shop.Bow3.ID", 261);
			cfg.set("Shop.Bow3.subID", 0);
			cfg.set("Shop.Bow3.amount", 1);
			cfg.set("Shop.Bow3.slot", 21);
			// Slots 19 to 21 put the three bows on the third row, and slot 23 holds the arrows.
			cfg.set("Shop.Bow3.prize", 50);
			List<String> bow3 = new ArrayList<String>();
			bow3.add("&e50 Coins");
			List<String> bow3e = new ArrayList<String>();
			bow3e.add("ARROW_DAMAGE:2");
			cfg.set("Shop.Bow3.lore",bow3);
			cfg.set("Shop.Bow3.enchantments",bow3e);
		
			
			cfg.set("Shop.Arrows.name", "&6Arrows");
			cfg.set("Shop.Arrows.ID", 262);
			cfg.set("Shop.Arrows.subID", 0);
			// amount sets the stack size, so one Arrows entry hands out 12 arrows for 20 coins.
			cfg.set("Shop.Arrows.amount", 12);
			cfg.set("Shop.Arrows.slot", 23);
			cfg.set("Shop.Arrows.prize", 20);
			List<String> a = new ArrayList<String>();
			a.add("&e20 Coins");
			cfg.set("Shop.Arrows.lore",a);
			
			cfg.set("Shop.GoldenApple.name", "&3Golden Apple");
			cfg.set("Shop.GoldenApple.ID", 322);
			cfg.set("Shop.GoldenApple.subID", 0);
			cfg.set("Shop.GoldenApple.amount", 1);
			// Slots 28 to 33 place the apple, the four instant potions and Speed together on the
			// fourth row.
			cfg.set("Shop.GoldenApple.slot", 28);
			cfg.set("Shop.GoldenApple.prize", 20);
			List<String> ga = new ArrayList<String>();
			ga.add("&e20 Coins");
			cfg.set("Shop.GoldenApple.lore",ga);
			
			cfg.set("Shop.InstantHealth1.name", "&3Instant Health - 1");
			// The four instant potions and Speed share ID 373 and are told apart only by subID,
			// which is stored exactly as given here.
			cfg.set("Shop.InstantHealth1.ID", 373);
			cfg.set("Shop.InstantHealth1.subID", 16453);
			// Instant Health 1 sells 3 items for 30 coins, while Instant Health 2 sells 2 for 35.
			cfg.set("Shop.InstantHealth1.amount", 3);
			cfg.set("Shop.InstantHealth1.slot", 29);
			cfg.set("Shop.InstantHealth1.prize", 30);
			
			List<String> ih1 = new ArrayList<String>();
			ih1.add("&e30 Coins");
			cfg.set("Shop.InstantHealth1.lore",ih1);
			
			cfg.set("Shop.InstantHealth2.name", "&3Instant Health - 2");
			cfg.set("Shop.InstantHealth2.ID", 373);
			cfg.set("Shop.InstantHealth2.subID", 16421);
			cfg.set("Shop.InstantHealth2.amount", 2);
			cfg.set("Shop.InstantHealth2.slot", 30);
			cfg.set("Shop.InstantHealth2.prize", 35);
			List<String> ih2 = new ArrayList<String>();
			ih2.add("&e35 Coins");
			cfg.set("Shop.InstantHealth2.lore",ih2);
			
			cfg.set("Shop.InstantDamage1.name", "&3Instant Damage - 1");
			cfg.set("Shop.InstantDamage1.ID", 373);
			cfg.set("Shop.InstantDamage1.subID", 16460);
			cfg.set("Shop.InstantDamage1.amount", 3);
			cfg.set("Shop.InstantDamage1.slot", 31);
			cfg.set("Shop.InstantDamage1.prize", 40);
			
			List<String> id1 = new ArrayList<String>();
			id1.add("&e40 Coins");
			cfg.set("Shop.InstantDamage1.lore",id1);
			
			cfg.set("Shop.InstantDamage2.name", "&3Instant Damage - 2");
			cfg.set("Shop.InstantDamage2.ID", 373);
			cfg.set("Shop.InstantDamage2.subID", 16428);
			// Instant Damage 2 sells a single item for 25 coins, cheaper than the 3 of Instant
			// Damage 1 for 40.
			cfg.set("Shop.InstantDamage2.amount", 1);
			cfg.set("Shop.InstantDamage2.slot", 32);
			cfg.set("Shop.InstantDamage2.prize", 25);
			List<String> id2 = new ArrayList<String>();
			id2.add("&e25 Coins");
			cfg.set("Shop.InstantDamage2.lore",id2);
			
			cfg.set("Shop.Speed.name", "&3Speed");
			cfg.set("Shop.Speed.ID", 373);
			cfg.set("Shop.Speed.subID", 8194);
			cfg.set("Shop.Speed.amount", 1);
			cfg.set("Shop.Speed.slot", 33);
			cfg.set("Shop.Speed.prize", 25);
			List<String> s = new ArrayList<String>();
			s.add("&e25 Coins");
			cfg.set("Shop.Speed.lore",s);
			
			
					// The file is saved only inside this branch, so a load where both keys already
					// exist writes nothing to disk.
					try {
						cfg.save(ShopInventory.getShopFile());
					} catch (IOException e) {
						e.printStackTrace();
					}
								
			}
	}
}
