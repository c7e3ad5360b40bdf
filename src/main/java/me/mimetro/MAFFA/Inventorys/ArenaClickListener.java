/*
 * Handles clicks in two plugin menus, each recognised by the prefix of its inventory title: the
 * kit view and the arena setup view. In both, the click is cancelled so no item can be taken. The
 * arena name is recovered by removing the title prefix, and the clicked item's display name picks
 * the action. Setup actions write to the arena file through ArenaManager and to the live Arena
 * object, then reopen the menu to redraw it or close it. Exceptions are printed, and in the setup
 * menu the player also hears a sound and gets an "Error!" message.
 */
package me.mimetro.MAFFA.Inventorys;

import java.io.IOException;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Arena.ArenaState;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.other.SafeInventory;
import me.mimetro.MAFFA.other.Sounds;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ArenaClickListener implements Listener {

    @EventHandler
    public void on(InventoryClickEvent e) {
        // The cast assumes the clicker is a Player.
        Player p = (Player)e.getWhoClicked();
        if(e.getInventory().getName().contains("§6FFA §7» §8Kit - ")) {
            e.setCancelled(true);
            // For example, a title "§6FFA §7» §8Kit - Castle" leaves "Castle".
            String arenaname = e.getInventory().getName().replace("§6FFA §7» §8Kit - ", "");
            try {
                if (e.getCurrentItem() == null) {
                    return;
                }
                if (e.getCurrentItem().getType() == Material.AIR) {
                    return;
                }
                if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {
                    return;
                }
                // ItemStack.equals compares type, durability, meta and amount, so only an item
                // matching this freshly built back button takes the player back to that arena's
                // setup menu.
                if (e.getCurrentItem().equals(MimetroAPI.Stack("§f« §cBack", 166, null, 1, (short) 0))) {
                    ArenaInventory.open(p, arenaname);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }

            if (e.getInventory().getName().contains("§6FFA §7» §8Arena - ")) {
                e.setCancelled(true);
                String arenaname = e.getInventory().getName().replace("§6FFA §7» §8Arena - ", "");
                // If getArenaByName returns null, any branch that uses arena throws, and the catch
                // below reports "Error!".
                Arena arena = ArenaManager.getArenaByName(arenaname);
                try {
                    if (e.getCurrentItem() == null) {
                        return;
                    }
                    // Items without meta are ignored. Each check below is a separate if, but all
                    // the labels differ, so at most one action runs per click.
                    if (e.getCurrentItem().getItemMeta() != null) {
                        String displayname = e.getCurrentItem().getItemMeta().getDisplayName();
                        if (displayname == null) {
                            return;
                        }
                        if (displayname.equalsIgnoreCase("§f« §cBack")) {
                            ArenasInventory.open(p);
                        }
                        if (displayname.equalsIgnoreCase("§f» §7Show Kit")) {
                            // The kit view only opens when a kit is stored under the arena's name;
                            // otherwise an anvil sound is played.
                            if (SafeInventory.containsKit(arena.getName())) {
                                ArenaKitInventory.open(p, arena);
                            } else {
                                p.playSound(p.getLocation(), Sounds.ANVIL_LAND.bukkitSound(), 4, 4);
                            }
                        }
                        // Editing only prints instructions that lead to the two-argument "/ffa
                        // setKit <arena>" form, then closes the menu.
                        if (displayname.equalsIgnoreCase("§f» §7Edit Kit")) {
                            p.sendMessage("");
                            p.sendMessage(Main.getInstance().prefix + "§71. Place Your Armor and Items in your (own) Inventory!");
                            p.sendMessage(Main.getInstance().prefix + "§72. Type §f/FFA setKit " + arena.getName());
                            p.sendMessage(Main.getInstance().prefix + "§73. Clear your Inventory with /clear");
                            p.sendMessage("");
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§f» §ajoin Arena")) {
                            // In Bungeecord mode the join is skipped, but the menu still closes.
                            if (!Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
                                arena.addPlayer(p);
                            }
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§f» §4delete Arena")) {
                            // Deletes by name and returns the player to the arena list.
                            ArenaManager.deleteArena(arena.getName());
                            p.sendMessage(Message.ARENA_DELETE.getMessage().replace("[Arena]", arena.getName()));
                            ArenasInventory.open(p);
                        }
                        // The button shows the current state, so clicking "disabled" enables the
                        // arena. The stored Status is checked first. Then the live state and the
                        // join sign are updated, the config is written and saved to
                        // ArenaManager.file, and the menu is reopened so the button shows the new
                        // state. A failing sign update is printed without stopping the rest.
                        if (displayname.equalsIgnoreCase("§f» §cdisabled")) {
                            if (!ArenaManager.cfg.getString(arena.getName() + "." + "Status").equalsIgnoreCase("Lobby")) {
                                arena.setArenaState(ArenaState.Lobby);
                                try {
                                    arena.updateJoinSign();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                p.sendMessage(Message.ARENA_ENABLED.getMessage());
                                ArenaManager.cfg.set(arena.getName() + "." + "Status", "Lobby");
                                try {
                                    ArenaManager.cfg.save(ArenaManager.file);
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                                ArenaInventory.open(p, arena.getName());
                            } else {
                                p.sendMessage(Message.ARENA_IS_ENABLED.getMessage());
                            }
                        }
                        if (displayname.equalsIgnoreCase("§f» §aenabled")) {
                            // This is the reverse of the enable branch: the stored Status becomes
                            // "Disabled" through the same steps in the same order.
                            if (!ArenaManager.cfg.getString(arena.getName() + "." + "Status").equalsIgnoreCase("Disabled")) {
                                arena.setArenaState(ArenaState.Disabled);
                                try {
                                    arena.updateJoinSign();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                p.sendMessage(Message.ARENA_DISABLED.getMessage());
                                ArenaManager.cfg.set(arena.getName() + "." + "Status", "Disabled");
                                try {
                                    ArenaManager.cfg.save(ArenaManager.file);
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                }
                                ArenaInventory.open(p, arena.getName());
                            } else {
                                p.sendMessage(Message.ARENA_IS_DISABLED.getMessage());
                            }
                        }
                        if (displayname.equalsIgnoreCase("§f» §bSet Spawn")) {
                            // The spawn is written both to the config and to the live arena, so it
                            // takes effect without reloading the arena.
                            ArenaManager.setLocation(arena.getName(), "Spawn", p.getLocation());
                            arena.setSpawnLocation(p.getLocation());
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§f» §bSet Pos1")) {
                            // Pos1 and Pos2 are only written through ArenaManager.setLocation; the
                            // live Arena object is not touched here.
                            ArenaManager.setLocation(arena.getName(), "Pos1", p.getLocation());
                            p.sendMessage(Message.ARENA_SET_POS1.getMessage().replace("[Arena]", arena.getName()));
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§f» §bSet Pos2")) {
                            ArenaManager.setLocation(arena.getName(), "Pos2", p.getLocation());
                            p.sendMessage(Message.ARENA_SET_POS2.getMessage().replace("[Arena]", arena.getName()));
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§f» §bSet Shop")) {
                            // Spawns a villager labelled "§aShop" at the player's position. The
                            // Slowness effect lasts 72000 ticks, one hour at 20 ticks per second,
                            // and passing false to addPotionEffect means an existing effect is not
                            // forced out.
                            Entity villager = p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
                            Villager v = (Villager) villager;
                            v.setCustomName("§aShop");
                            v.setCustomNameVisible(true);
                            v.setAdult();
                            v.setCanPickupItems(false);
                            v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 72000, 70000), false);
                            p.closeInventory();
                        }
                        // Signs are not set from this menu; the player only gets the three lines
                        // to write on a sign, the last one being this arena's name.
                        if (displayname.equalsIgnoreCase("§f» §bSet Sign")) {
                            p.sendMessage("");
                            p.sendMessage("§B§lNEW: §7Place a sign and write:");
                            p.sendMessage("");
                            p.sendMessage("   FFA");
                            p.sendMessage("   Join");
                            p.sendMessage("   " + arenaname);
                            p.sendMessage("");
                            p.closeInventory();
                        }
                        if (displayname.equalsIgnoreCase("§c-1")) {
                            // The maximum never drops below 2: from 3 a click gives 2, and at 2
                            // the click is refused with an anvil sound.
                            if (arena.getMaxPlayerSize() > 2) {
                                arena.setMaxPlayerSize(arena.getMaxPlayerSize() - 1);
                                try {
                                    arena.updateJoinSign();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4, 4);
                                ArenaInventory.open(p, arena.getName());
                            } else {
                                p.playSound(p.getLocation(), Sound.ANVIL_LAND, 4, 4);
                            }
                        }
                        // There is no upper bound here; each click adds one, refreshes the join
                        // sign and redraws the menu.
                        if (displayname.equalsIgnoreCase("§a+1")) {
                            arena.setMaxPlayerSize(arena.getMaxPlayerSize() + 1);
                            try {
                                arena.updateJoinSign();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            p.playSound(p.getLocation(), Sounds.CLICK.bukkitSound(), 4, 4);
                            ArenaInventory.open(p, arena.getName());
                        }
                    }
                } catch (Exception exception) {
                    // Any failure in the setup-menu handling ends here, including a missing arena
                    // or a missing Status entry.
                    exception.printStackTrace();
                    p.playSound(p.getLocation(), Sound.ENDERMAN_DEATH, 4, 4);
                    p.sendMessage(Main.getInstance().prefix + "§cError!");
                }

            }

    }
}
