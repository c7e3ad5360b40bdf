/*
 * Handles clicks in the plugin's settings menu. Each click is matched against an item display
 * name, and the match either opens another menu, flips an on/off flag in Settings.settings,
 * changes a counter in Settings.counts by one, or writes the BungeeCord flag into the plugin
 * config. Most branches then play a click sound and call SettingsMenu.open, so the same player
 * gets a freshly built settings menu after each change. The three navigation branches skip the
 * sound and do not reopen the menu.
 */
package me.mimetro.MAFFA.Inventorys;

import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.other.Sounds;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Bukkit listener that works only through the static Settings maps, the plugin config reached via
 * Main.getInstance(), and the open methods of the other menu classes.
 */
public class SettingsClicklistener implements Listener
{
  /**
   * Runs once for every inventory click on the server. It filters by window title, cancels the
   * click, and then works through one if per display name. It uses ifs rather than else-ifs, but
   * no two names are equal ignoring case, so one click fires at most one branch.
   */
  @EventHandler
  public void on(InventoryClickEvent e)
  {
    // The cast runs before the title check, so it applies to clicks in any inventory, not only the
    // settings menu.
    Player p = (Player)e.getWhoClicked();
    // The title is compared with its § colour codes included, ignoring only letter case.
    // SettingsMenu must create its inventory with exactly this title, or none of the handling
    // below runs.
    if (e.getInventory().getName().equalsIgnoreCase("§6FFA §7» §8Settings"))
    {
      // Cancelling here, before any item checks, stops the player from taking or moving anything
      // while this window is open. That includes empty slots, and clicks on the player's own
      // inventory below, because getInventory refers to the top inventory of the view.
      e.setCancelled(true);
      // Everything after the cancel sits inside the try. An error while reading the item or a
      // setting is only printed, and the click stays cancelled.
      try
      {
        // A click on an empty slot or outside the window can leave the current item null.
        // Returning early keeps the getType and getItemMeta calls below from running on it.
        if (e.getCurrentItem() == null) {
          return;
        }
        // Air stands for an empty slot, so it is skipped in the same way as null.
        if (e.getCurrentItem().getType() == Material.AIR) {
          return;
        }
        // Items without a custom display name cannot match any branch. Skipping them also keeps
        // equalsIgnoreCase from being called on a null name.
        if (e.getCurrentItem().getItemMeta().getDisplayName() != null)
        {
          // The three navigation items open their own menus. They do not touch Settings, play no
          // sound, and do not reopen this menu.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7» §aArenas")) {
            ArenasInventory.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7» §bKillstreaks")) {
            KillstreakInventory.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7» §6Default Kit")) {
            DefaultKitInventory.open(p);
          }
          // Each toggle has two item names for one key. The §a» variant writes false and the §c»
          // variant writes true. So if SettingsMenu shows the §a» item while a flag is true,
          // clicking it turns the flag off, and the rebuilt menu then shows the §c» item.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Scoreboard"))
          {
            // Only the in-memory map changes here. Saving it anywhere is left to other code.
            Settings.settings.put("Scoreboard", false);
            // Volume and pitch are both passed as 4.0. The sound comes from the Sounds wrapper
            // rather than a Bukkit Sound constant.
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            // Reopening rebuilds the menu, so its items reflect the value just written.
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Scoreboard"))
          {
            Settings.settings.put("Scoreboard", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Blocked Commands"))
          {
            Settings.settings.put("BlockedCommands", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Blocked Commands"))
          {
            Settings.settings.put("BlockedCommands", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Leave Commands"))
          {
            Settings.settings.put("LeaveCommands", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Leave Commands"))
          {
            Settings.settings.put("LeaveCommands", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Vault"))
          {
            Settings.settings.put("Vault", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Vault"))
          {
            Settings.settings.put("Vault", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7DropItems"))
          {
            Settings.settings.put("DropItems", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7DropItems"))
          {
            Settings.settings.put("DropItems", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7MoveItems"))
          {
            Settings.settings.put("MoveItems", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7MoveItems"))
          {
            Settings.settings.put("MoveItems", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // The item name says Chatprefixe, but the key written to the map is Chatprefix.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Chatprefixe"))
          {
            Settings.settings.put("Chatprefix", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Chatprefixe"))
          {
            Settings.settings.put("Chatprefix", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Chatformat"))
          {
            Settings.settings.put("Chatformat", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Chatformat"))
          {
            Settings.settings.put("Chatformat", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // BungeeCord is the one option that goes to the plugin config instead of
          // Settings.settings, under the path Bungeecord.enabled.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7BungeeCord"))
          {
            Main.getInstance().getConfig().set("Bungeecord.enabled", false);
            // saveConfig writes the change to the config file straight away, so it survives a
            // restart without any other save step.
            Main.getInstance().saveConfig();
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7BungeeCord"))
          {
            Main.getInstance().getConfig().set("Bungeecord.enabled", true);
            Main.getInstance().saveConfig();
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Falldamage"))
          {
            Settings.settings.put("Falldamage", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Falldamage"))
          {
            Settings.settings.put("Falldamage", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // The item is labelled Kill in Void, but the value is stored under the shorter key
          // KillVoid.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Kill in Void"))
          {
            Settings.settings.put("KillVoid", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Kill in Void"))
          {
            Settings.settings.put("KillVoid", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // The map key is RegenerationonKill, with no spaces, unlike the item label.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Regeneration on Kill"))
          {
            Settings.settings.put("RegenerationonKill", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Regeneration on Kill"))
          {
            Settings.settings.put("RegenerationonKill", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // This item turns the Killstreaks flag off. The §bKillstreaks item above has a different
          // colour prefix and only opens KillstreakInventory.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Killstreaks"))
          {
            Settings.settings.put("Killstreaks", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Killstreaks"))
          {
            Settings.settings.put("Killstreaks", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a» §7Jumppads"))
          {
            Settings.settings.put("Jumppads", false);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c» §7Jumppads"))
          {
            Settings.settings.put("Jumppads", true);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // The counter branches read the current value, add or subtract one, and put the result
          // back under the same key. Each key must already be in Settings.counts, because the
          // value read is used directly in the arithmetic.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+ 1 Coin per Kill"))
          {
            Settings.counts.put("Coins_Kill", Settings.counts.get("Coins_Kill") + 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c- 1 Coin per Kill"))
          {
            // The code sets no lower bound. For example, if Coins_Kill is 0, one click stores -1,
            // and a second click stores -2.
            Settings.counts.put("Coins_Kill", Settings.counts.get("Coins_Kill") - 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+ 1 Coin per Death"))
          {
            // This raises Coins_Death by one per click. For example, 2 becomes 3, and the rebuilt
            // menu shows the new value.
            Settings.counts.put("Coins_Death", Settings.counts.get("Coins_Death") + 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c- 1 Coin per Death"))
          {
            Settings.counts.put("Coins_Death", Settings.counts.get("Coins_Death") - 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          // The Vault counters follow the same rule as the coin counters, under Vault_Kill and
          // Vault_Death. They are separate from the Vault on/off flag above.
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+ 1 Vault money per Kill"))
          {
            Settings.counts.put("Vault_Kill", Settings.counts.get("Vault_Kill") + 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c- 1 Vault money per Kill"))
          {
            Settings.counts.put("Vault_Kill", Settings.counts.get("Vault_Kill") - 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a+ 1 Vault money per Death"))
          {
            Settings.counts.put("Vault_Death", Settings.counts.get("Vault_Death") + 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
          if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c- 1 Vault money per Death"))
          {
            // Like every other counter, the new value lives only in Settings.counts. Reopening the
            // menu displays it but does not save it.
            Settings.counts.put("Vault_Death", Settings.counts.get("Vault_Death") - 1);
            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4.0F, 4.0F);
            SettingsMenu.open(p);
          }
        }
      }
      catch (Exception ex) {
        // The stack trace goes to the server console. The player gets no message, and since the
        // menu is not reopened, it stays as it was.
        ex.printStackTrace();
      }
    }
  }
}
