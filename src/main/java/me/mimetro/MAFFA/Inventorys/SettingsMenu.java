/*
 * Builds and shows a fresh 45-slot settings menu each time it is called; nothing is kept between
 * calls. Numeric reward values from Settings.counts are shown next to paired increase and decrease
 * items. Each on/off option from Settings.settings, plus BungeeCord from the main config, is drawn
 * in one of two forms depending on its current state. Slots still empty at the end are filled so
 * the grid has no gaps.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.MimetroAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SettingsMenu {

	public static void open(Player p) {
		// The 45 slots form five rows of nine, numbered 0 to 44 row by row, so slot 13 = 1*9+4 is
		// the fifth column of the second row.
		Inventory inv = Bukkit.createInventory(null, 45, "§6FFA §7» §8Settings");

		inv.setItem(13, MimetroAPI.Stack("§7» §aArenas", 54, "§7Edit your Arenas!", 1, (short) 0));
		inv.setItem(22, MimetroAPI.Stack("§7» §6Default Kit", 303, null, 1, (short) 0));
		inv.setItem(31, MimetroAPI.Stack("§7» §bKillstreaks", 311, "§7Show your Killstreaks", 1, (short) 0));
		// Each counter uses three adjacent slots in one row: the value on the left, minus in the
		// middle and plus on the right, e.g. 6, 7, 8 here and 15, 16, 17 below.
		inv.setItem(8, MimetroAPI.Stack("§a+ 1 Coin per Kill", 160, null, 1, (short) 13));
		inv.setItem(7, MimetroAPI.Stack("§c- 1 Coin per Kill", 160, null, 1, (short) 14));
		inv.setItem(6, MimetroAPI.Stack("§7» §f" + Settings.counts.get("Coins_Kill") + " §7Coins per Kill", 339, null, 1,
				(short) 0));
		inv.setItem(17, MimetroAPI.Stack("§a+ 1 Coin per Death", 160, null, 1, (short) 13));
		inv.setItem(16, MimetroAPI.Stack("§c- 1 Coin per Death", 160, null, 1, (short) 14));
		inv.setItem(15, MimetroAPI.Stack("§7» §f" + Settings.counts.get("Coins_Death") + " §7Coins per Death", 339, null,
				1, (short) 0));
		// This checks whether the Vault plugin is loaded, separately from the "Vault" toggle at
		// slot 9. When it is absent, the same six slots get placeholder items and a "-" instead of
		// a number, so the layout stays the same either way.
		if (Bukkit.getPluginManager().getPlugin("Vault") != null) {
			inv.setItem(26, MimetroAPI.Stack("§a+ 1 Vault money per Kill", 160, null, 1, (short) 13));
			inv.setItem(25, MimetroAPI.Stack("§c- 1 Vault money per Kill", 160, null, 1, (short) 14));
			inv.setItem(24, MimetroAPI.Stack("§7» §f" + Settings.counts.get("Vault_Kill") + " §7Vault money per Kill", 339,
					null, 1, (short) 0));
			inv.setItem(35, MimetroAPI.Stack("§a+ 1 Vault money per Death", 160, null, 1, (short) 13));
			inv.setItem(34, MimetroAPI.Stack("§c- 1 Vault money per Death", 160, null, 1, (short) 14));
			inv.setItem(33, MimetroAPI.Stack("§7» §f" + Settings.counts.get("Vault_Death") + " §7Vault money per Death",
					339, null, 1, (short) 0));
		} else {
			inv.setItem(26, MimetroAPI.Stack("§cVault is not enabled!", 166, null, 1, (short) 13));
			inv.setItem(25, MimetroAPI.Stack("§cVault is not enabled!", 166, null, 1, (short) 14));
			inv.setItem(24, MimetroAPI.Stack("§7» §c- §7Vault money per Kill", 339, null, 1, (short) 0));
			inv.setItem(35, MimetroAPI.Stack("§cVault is not enabled!", 166, null, 1, (short) 13));
			inv.setItem(34, MimetroAPI.Stack("§cVault is not enabled!", 166, null, 1, (short) 14));
			inv.setItem(33, MimetroAPI.Stack("§7» §c- §7Vault money per Death", 339, null, 1, (short) 0));
		}

		// Every toggle follows one pattern: the same item id with damage value 10 and a "disable"
		// lore when on, or damage value 8 and an "enable" lore when off.
		if (Settings.settings.get("Scoreboard")) {
			inv.setItem(0, MimetroAPI.Stack("§a» §7Scoreboard", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(0, MimetroAPI.Stack("§c» §7Scoreboard", 351, "§aClick to enable!", 1, (short) 8));

		if (Settings.settings.get("BlockedCommands")) {
			inv.setItem(1, MimetroAPI.Stack("§a» §7Blocked Commands", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(1, MimetroAPI.Stack("§c» §7Blocked Commands", 351, "§aClick to enable!", 1, (short) 8));

		if (Settings.settings.get("LeaveCommands")) {
			inv.setItem(2, MimetroAPI.Stack("§a» §7Leave Commands", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(2, MimetroAPI.Stack("§c» §7Leave Commands", 351, "§aClick to enable!", 1, (short) 8));

		if (Settings.settings.get("Vault")) {
			inv.setItem(9, MimetroAPI.Stack("§a» §7Vault", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(9, MimetroAPI.Stack("§c» §7Vault", 351, "§aClick to enable!", 1, (short) 8));

		if (Settings.settings.get("DropItems")) {
			inv.setItem(10, MimetroAPI.Stack("§a» §7DropItems", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(10, MimetroAPI.Stack("§c» §7DropItems", 351, "§aClick to enable!", 1, (short) 8));

		if (Settings.settings.get("MoveItems")) {
			inv.setItem(11, MimetroAPI.Stack("§a» §7MoveItems", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(11, MimetroAPI.Stack("§c» §7MoveItems", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("Chatprefix")) {
			inv.setItem(18, MimetroAPI.Stack("§a» §7Chatprefixe", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(18, MimetroAPI.Stack("§c» §7Chatprefixe", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("Chatformat")) {
			inv.setItem(19, MimetroAPI.Stack("§a» §7Chatformat", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(19, MimetroAPI.Stack("§c» §7Chatformat", 351, "§aClick to enable!", 1, (short) 8));
		// Unlike the other toggles, this state is read straight from the config key
		// "Bungeecord.enabled"; Bukkit's getBoolean yields false when the key is absent.
		if (Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
			inv.setItem(20, MimetroAPI.Stack("§a» §7BungeeCord", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(20, MimetroAPI.Stack("§c» §7BungeeCord", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("Falldamage")) {
			inv.setItem(27, MimetroAPI.Stack("§a» §7Falldamage", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(27, MimetroAPI.Stack("§c» §7Falldamage", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("KillVoid")) {
			inv.setItem(28, MimetroAPI.Stack("§a» §7Kill in Void", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(28, MimetroAPI.Stack("§c» §7Kill in Void", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("RegenerationonKill")) {
			inv.setItem(29, MimetroAPI.Stack("§a» §7Regeneration on Kill", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(29, MimetroAPI.Stack("§c» §7Regeneration on Kill", 351, "§aClick to enable!", 1, (short) 8));
		// Slots 36 and 37 open the fifth and last row.
		if (Settings.settings.get("Killstreaks")) {
			inv.setItem(36, MimetroAPI.Stack("§a» §7Killstreaks", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(36, MimetroAPI.Stack("§c» §7Killstreaks", 351, "§aClick to enable!", 1, (short) 8));
		if (Settings.settings.get("Jumppads")) {
			inv.setItem(37, MimetroAPI.Stack("§a» §7Jumppads", 351, "§cClick to disable!", 1, (short) 10));
		} else
			inv.setItem(37, MimetroAPI.Stack("§c» §7Jumppads", 351, "§aClick to enable!", 1, (short) 8));

		// Filling runs after every other item is placed, so it only touches slots that are still
		// null or AIR. For example, with Vault absent, slots 24-26 and 33-35 already hold
		// placeholders and are left alone. The snapshot stays accurate because the loop only
		// writes to slots it has found empty.
		ItemStack[] items = inv.getContents();
		for (int i = 0; i < inv.getSize(); i++)
			if (items[i] == null || items[i].getType() == Material.AIR)
				inv.setItem(i, MimetroAPI.Stack("§o", 160, null, 1, (short) 15));

		// The menu is opened only after it is complete, so the player never sees a half-built
		// layout.
		p.openInventory(inv);
	}

}
