/*
 * Stores and restores player inventories as item kits in YAML. Arena kits live in Kits.yml, loaded
 * once into the static cfg under "<arena>.Slot.<index>" and "<arena>.Armor.<index>", and are
 * written to disk on each arena save. The other save and load pair uses fixed Kit.Slot and
 * Kit.Armor paths in a configuration the caller passes in. Saving clears the old entries and then
 * writes only occupied slots by index; loading rebuilds arrays with air in the missing slots.
 */
package me.mimetro.MAFFA.other;

import java.io.File;
import java.io.IOException;

import me.mimetro.MAFFA.Main;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SafeInventory {

	/**
	 * Loaded once when the class initialises, and every arena-kit read and write goes through this
	 * in-memory copy.
	 */
	public static File file = new File("plugins/FFA", "Kits.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	
	/**
	 * True when the name exists as any path in Kits.yml, whether it is a section or a plain value.
	 */
	public static boolean containsKit(String Kit){
		if(cfg.contains(Kit)){
			return true;
		}
		return false;
	}
	
	public static void saveInventory(Player p,FileConfiguration file,boolean override){
		// Old entries are removed first, so slots emptied since the last save do not keep stale
		// items.
		if(file.getString("Kit.Slot") != null){
			file.set("Kit.Slot",null);
		}
		if(file.getString("Kit.Armor") != null){
			file.set("Kit.Armor",null);
		}
		ItemStack[] inventory = p.getInventory().getContents();
		for(int i = 0; i < inventory.length; i++) {
			ItemStack item = inventory[i];
			// Null and air slots are skipped, so only occupied indices get written. The index is
			// kept so that each item returns to the same slot.
			if(item == null) continue;
			if(item.getType() == Material.AIR) continue;
			file.set("Kit.Slot." + i, item);
		}
		ItemStack[] armor = p.getInventory().getArmorContents();
		for(int i = 0; i < armor.length; i++) {
			ItemStack item = armor[i];
			if(item == null) continue;
			if(item.getType() == Material.AIR) continue;
			file.set("Kit.Armor." + i, item);
		}
		Main.getInstance().saveConfig();
	}
	
	public static void saveInventory_Arena(Player p,String Arena){
		ItemStack[] inventory = p.getInventory().getContents();
		if(cfg.getString(Arena+".Slot") != null){
			cfg.set(Arena+".Slot",null);
		}
		if(cfg.getString(Arena+".Armor") != null){
			cfg.set(Arena+".Armor",null);
		}
		for(int i = 0; i < inventory.length; i++) {
			ItemStack item = inventory[i];
			if(item == null) continue;
			if(item.getType() == Material.AIR) continue;
			cfg.set(Arena+".Slot." + i, item);
		}
		ItemStack[] armor = p.getInventory().getArmorContents();
		for(int i = 0; i < armor.length; i++) {
			ItemStack item = armor[i];
			if(item == null) continue;
			if(item.getType() == Material.AIR) continue;
			cfg.set(Arena+".Armor." + i, item);
		}
		try {
			cfg.save(file);
		} catch (IOException e) {
			p.sendMessage(Main.getInstance().prefix+"§cError while saving the Kit!");
			e.printStackTrace();
		}
	}
	
	/**
	 * Restores the main inventory and then the armor from Kit.Slot and Kit.Armor. When
	 * addArmorcontents is true, the armor pieces are added to the inventory as ordinary items
	 * instead of being worn.
	 */
	public static void getKit(FileConfiguration file,Player p,boolean addArmorcontents){
		ItemStack[] items = null;
		 
		if(file.contains("Kit.Slot")) {
			
			// Kit.Slot is a section, not a number, so getInt returns its default. That gives an
			// array of 36 here and 4 for armor.
			int size = file.getInt("Kit.Slot", 36);
			items = new ItemStack[size];
			
			for(int i = 0; i < size; i++) {
				if(file.contains("Kit.Slot." + i)) {
					items[i] = file.getItemStack("Kit.Slot." + i);
					p.getInventory().setContents(items);
				}else {
					// Indices with no stored item are filled with air so the array holds no nulls.
					items[i] = new ItemStack(Material.AIR);
				}
			}
		}
		
		if(file.contains("Kit.Armor")) {
			
			int size = file.getInt("Kit.Armor", 4);
			items = new ItemStack[size];
			
			for(int i = 0; i < size; i++) {
				if(file.contains("Kit.Armor." + i)) {
					items[i] = file.getItemStack("Kit.Armor." + i);
					if(addArmorcontents){
						p.getInventory().addItem(items[i]);
						
					}else{
						p.getInventory().setArmorContents(items);
					}
					
				}else {
					items[i] = new ItemStack(Material.AIR);
				}
			}
		}
	}
	
/**
 * Does the same restore as getKit, but reads the arena's paths from Kits.yml and always equips the
 * armor.
 */
public static void getKit_Arena(Player p,String Arena){
		
		ItemStack[] items = null;
		
		if(cfg.contains(Arena+".Slot")) {
			
			int size = cfg.getInt(Arena+".Slot", 36);
			items = new ItemStack[size];
			
			for(int i = 0; i < size; i++) {
				if(cfg.contains(Arena+".Slot." + i)) {
					items[i] = cfg.getItemStack(Arena+".Slot." + i);
					p.getInventory().setContents(items);
				}else {
					items[i] = new ItemStack(Material.AIR);
				}
			}
		}
		
		if(cfg.contains(Arena+".Armor")) {
			
			int size = cfg.getInt(Arena+".Armor", 4);
			items = new ItemStack[size];
			
			for(int i = 0; i < size; i++) {
				if(cfg.contains(Arena+".Armor." + i)) {
					items[i] = cfg.getItemStack(Arena+".Armor." + i);
					p.getInventory().setArmorContents(items);	
				}else {
					items[i] = new ItemStack(Material.AIR);
				}
			}
		}
	}
}
