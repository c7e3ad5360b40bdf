/*
 * Shared helpers: a kill/death ratio string, item builders for menus, and reading or writing
 * positions as X, Y, Z, Yaw, Pitch and World keys under a name in the plugin config.
 */
package me.mimetro.MAFFA;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class MimetroAPI implements Listener {
	
	
	/**
	 * Returns "0.0" for no kills and no deaths, and kills as a double when deaths is zero.
	 * Otherwise it divides, and a non-zero splitafter cuts the text to that many characters. For
	 * example, 7 kills and 3 deaths give "2.3333333333333335", and splitafter 4 turns that into
	 * "2.33".
	 */
	public static String getKD(int kills, int deaths, int splitafter) {
		if(kills == 0 && deaths == 0) {
			return "0.0";
		}else if(kills >= 1 && deaths == 0) {
			return ((double) kills) + "";
		}else {
			if(splitafter != 0) {
				String kd = ((double) kills / (double) deaths) + "";
				if(kd.length() >= splitafter) {
				return kd.substring(0, splitafter);
				}else {
					return ((double) kills / (double) deaths) + "";
				}
			}else {
				return ((double) kills / (double) deaths) + "";
			}
		}
	}
	
	/**
	 * Builds an item from a numeric id, amount and damage value, with a display name and at most
	 * one lore line.
	 */
	public static ItemStack Stack(String Display, int i, String lores, int Anzahl, short Shorts){
		@SuppressWarnings("deprecation")
		ItemStack item = new ItemStack(i, Anzahl, Shorts);
		ItemMeta meta = item.getItemMeta(); 
		meta.setDisplayName(Display);
		if(lores != null) {
			List<String> lore = new ArrayList<String>(); 
			lore.add(lores);
			meta.setLore(lore);
		}
		item.setItemMeta(meta);
		return item;
	}
	/**
	 * The stack is always created with damage value 3. Its meta comes from the item factory for
	 * SKULL_ITEM, with the owner, name and optional single lore line set on it.
	 */
	public static ItemStack Skull(String Display, int i, String lores, int Anzahl, short Shorts, String Owner){
		ItemStack stack = new ItemStack(i, Anzahl, (short) 3);
		SkullMeta meta = (SkullMeta) Bukkit.getItemFactory().getItemMeta(Material.SKULL_ITEM);
		meta.setOwner(Owner);
		meta.setDisplayName(Display);
		if(lores != null) {
			List<String> lore = new ArrayList<String>(); 
			lore.add(lores);
			meta.setLore(lore);
		}
		stack.setItemMeta(meta);
		return stack;
	}
	
	/**
	 * Missing keys read as 0 for numbers. The world comes from Bukkit.getWorld by name, so it is
	 * null when no loaded world has that name.
	 */
	public static Location getLocation(String LocationName) {
		double x = Main.getInstance().getConfig().getDouble(LocationName + ".X");
		double y = Main.getInstance().getConfig().getDouble(LocationName + ".Y");
		double z = Main.getInstance().getConfig().getDouble(LocationName + ".Z");
		float yaw = (float) Main.getInstance().getConfig().getDouble(LocationName + ".Yaw");
		float pitch = (float) Main.getInstance().getConfig().getDouble(LocationName + ".Pitch");
		String World = Main.getInstance().getConfig().getString(LocationName + ".World");

		World w = Bukkit.getWorld(World);
		
		Location l = new Location(w, x, y, z, yaw, pitch);
		
		return l;

	      
	}

	/**
	 * Coordinates are stored as block integers, so reading back X 10.7 gives 10.0. Yaw and pitch
	 * keep their decimals, and the config is saved at once.
	 */
	public static void setLocation(String LocationName, Location location) {
		Main.getInstance().getConfig().set(LocationName + ".X", location.getBlockX());
		Main.getInstance().getConfig().set(LocationName + ".Y", location.getBlockY());
		Main.getInstance().getConfig().set(LocationName + ".Z", location.getBlockZ());
		Main.getInstance().getConfig().set(LocationName + ".Yaw", location.getYaw());
		Main.getInstance().getConfig().set(LocationName + ".Pitch", location.getPitch());
		Main.getInstance().getConfig().set(LocationName + ".World", location.getWorld().getName());
		Main.getInstance().saveConfig();
	}
}
