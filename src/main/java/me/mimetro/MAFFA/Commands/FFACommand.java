/*
 * Handles the /ffa command for players, choosing a branch first by argument count (0, 1, 2 or 3)
 * and then by the first argument, compared case-insensitively. With no arguments it prints help,
 * and adds the setup lines only for players holding the setup permission. One- and two-argument
 * forms show stats, join or leave arenas, list arenas, and create, set up or save kits. The
 * three-argument form adds coins. Join and leave do nothing at all when the config's
 * Bungeecord.enabled is true. Every player call returns true, so Bukkit never prints the
 * plugin.yml usage text for it.
 */
package me.mimetro.MAFFA.Commands;

import me.mimetro.MAFFA.Arena.Arena;
import me.mimetro.MAFFA.Arena.ArenaManager;
import me.mimetro.MAFFA.Inventorys.ArenaInventory;
import me.mimetro.MAFFA.Inventorys.SettingsMenu;
import me.mimetro.MAFFA.Main;
import me.mimetro.MAFFA.Message;
import me.mimetro.MAFFA.MimetroAPI;
import me.mimetro.MAFFA.MySQl.StatsAPI;
import me.mimetro.MAFFA.other.SafeInventory;
import me.mimetro.MAFFA.other.Scoreboard;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FFACommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Everything below casts the sender to Player, so other senders are turned away here. The
        // message goes to the server console, and returning false makes Bukkit show the command's
        // usage text.
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage("§cYou have to be a Player!");
            return false;
        }
        Player p = (Player)sender;
            // Help is only printed when there are no arguments at all; the length-based blocks
            // below are independent ifs, so at most one of them runs.
            if (args.length == 0) {
                p.sendMessage("");
                p.sendMessage("   §f» §6§lFFA-Help");
                p.sendMessage("");
                p.sendMessage("§f ● §7/ffa join §8[arena]");
                p.sendMessage("§f ● §7/ffa leave");
                p.sendMessage("§f ● §7/ffa stats §8[player]");
                p.sendMessage("§f ● §7/ffa arenas");
                p.sendMessage("");
                if(p.hasPermission("FFA.setup")) {
                    p.sendMessage("§f ● §7/ffa reload");
                    p.sendMessage("§f ● §7/ffa settings");
                    p.sendMessage("§f ● §7/ffa create §8[arena] ");
                    p.sendMessage("§f ● §7/ffa setup §8[arena]");
                    p.sendMessage("§f ● §7/ffa setKit §8- Saves your Inventory as FFA Kit!");
                    p.sendMessage("§f ● §7/ffa addCoins §8[player] [Coins]");
                    p.sendMessage("");
            }
        }
        // One-argument subcommands. An unrecognised word falls through every branch silently and
        // still returns true.
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("stats")) {
                // Each line of the configured OwnStats list is sent with its placeholders filled
                // in. '&' is turned into '§' before values are inserted, so the prefix, inserted
                // last, keeps any '&' it contains. StatsAPI is queried again for every line, and
                // kills and deaths twice per line.
                for (String message : Main.getInstance().getConfig().getStringList("Messages.Stats.OwnStats")) {
                        p.sendMessage(message
                                .replace("&", "§")
                                .replace("[joins]", String.valueOf(StatsAPI.getJoins(p)))
                                .replace("[deaths]", String.valueOf(StatsAPI.getDeaths(p)))
                                .replace("[kills]", String.valueOf(StatsAPI.getKills(p)))
                                .replace("[KD]", String.valueOf(MimetroAPI.getKD(StatsAPI.getKills(p), StatsAPI.getDeaths(p), 5)))
                                .replace("[coins]", String.valueOf(StatsAPI.getCoins(p)))
                            .replace("[prefix]", Main.getInstance().prefix));
                    }
            } else

                if(args[0].equalsIgnoreCase("reload")) {
                    // JavaPlugin.reloadConfig discards the in-memory main config and reads it
                    // again from disk; ArenaManager.cfg is not reloaded here.
                    if (p.hasPermission("FFA.Setup")) {
                        Main.getInstance().reloadConfig();
                    }
            } else
                    if (args[0].equalsIgnoreCase("settings")) {
                        if (p.hasPermission("FFA.Setup")) {
                            SettingsMenu.open(p);
                        }
                    } else

            if (args[0].equalsIgnoreCase("join")) {
               // "join" needs an arena name; the working form is the two-argument branch further
               // down.
               p.sendMessage(Main.getInstance().prefix + "§cSyntax: /ffa join [arena]");
            } else
            if (args[0].equalsIgnoreCase("leave")) {
                // In Bungeecord mode leaving is skipped without any message to the player.
                if (!Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
                    // Leaving without a name uses the arena the player is currently in; a player
                    // who is in no arena gets the ARENA_NOT_EXIST message.
                    if (ArenaManager.getPlayerArena(p) != null) {
                        Arena arena = ArenaManager.getPlayerArena(p);
                        arena.removePlayer(p);
                    } else {
                        p.sendMessage(Message.ARENA_NOT_EXIST.getMessage());
                    }
                }
            } else

            if(args[0].equalsIgnoreCase("setKit")) {
                    if(p.hasPermission("FFA.Setup")) {
                        // The inventory has to be written into the config before saveConfig runs,
                        // otherwise the new kit would not reach the file on disk.
                        SafeInventory.saveInventory(p, Main.getInstance().getConfig(), true);
                        Main.getInstance().saveConfig();
                        p.sendMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Arena.Kit_set").replace("&", "§"));
                        // Right after saving, SafeInventory.getKit is called on the same config
                        // for the same player.
                        SafeInventory.getKit(Main.getInstance().getConfig(), p, false);
                    }

            } else
                    if (args[0].equalsIgnoreCase("arenas")) {
                        p.sendMessage("");
                        // Walks the top-level keys of the arena file, skipping the key "Arenas".
                        // Only keys that ArenaManager.getArena resolves are listed, so a player
                        // with 3 of 10 slots filled in a Lobby arena sees "- name ● 3/10 » "
                        // followed by the state.
                        for (String arena: ArenaManager.cfg.getKeys(false)) {
                            if (!arena.equalsIgnoreCase("Arenas")) {
                                if (ArenaManager.getArena(arena) != null) {
                                    Arena arenam = ArenaManager.getArena(arena);
                                    p.sendMessage("§7- " + arena + " §f● §7" + arenam.getPlayers().size() + "§8/" + arenam.getMaxPlayerSize() + "§f » §7" + arenam.getArenaState().toString());
                                }
                            }
                        }
                        p.sendMessage("");
                    }
        }
        // Two-argument subcommands, where args[1] is an arena or player name.
        if (args.length == 2) {
            if(args[0].equalsIgnoreCase("create")) {
                if(p.hasPermission("FFA.Setup")) {
                    // A name is only created when getArena finds nothing, so an existing arena is
                    // never overwritten. The setup branch below looks arenas up with
                    // getArenaByName instead.
                    if (ArenaManager.getArena(args[1]) == null) {
                        ArenaManager.createArena(args[1]);
                        p.sendMessage(Message.ARENA_CREATE.getMessage().replace("[Arena]", args[1]));
                    } else {
                        p.sendMessage(Message.ARENA_ALREADY_EXISTS.getMessage());
                    }
                }
            } else

            if(args[0].equalsIgnoreCase("setup")) {
                if(p.hasPermission("FFA.Setup")) {
                    if(ArenaManager.getArenaByName(args[1]) != null) {
                       ArenaInventory.open(p, args[1]);
                    } else {
                        p.sendMessage(Message.ARENA_NOT_EXIST.getMessage());
                    }
                }

            } else
            if(args[0].equalsIgnoreCase("setSpawn")) {
                // This only prints a pointer to the create and setup subcommands; no location is
                // stored.
                if(p.hasPermission("FFA.Setup")) {
                    p.sendMessage("");
                    p.sendMessage(Main.getInstance().prefix + "§cThere is a new Setup! §7with /ffa create [Arena] you can create an arena and with /ffa setup [Arena] you can edit the arena!");
                    p.sendMessage("");
                }
            } else

                if(args[0].equalsIgnoreCase("join")) {
                // Joining by name is refused silently in Bungeecord mode, and an unknown arena
                // gets ARENA_NOT_EXIST.
                if (!Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
                    if (ArenaManager.getArena(args[1]) != null) {
                        Arena arena = ArenaManager.getArena(args[1]);
                        arena.addPlayer(p);
                    } else {
                        p.sendMessage(Message.ARENA_NOT_EXIST.getMessage());
                    }
                }
            } else
            if(args[0].equalsIgnoreCase("leave")) {
                // Asks the named arena to remove the player. Whether the player is actually in
                // that arena is not checked here.
                if (!Main.getInstance().getConfig().getBoolean("Bungeecord.enabled")) {
                    if (ArenaManager.getArena(args[1]) != null) {
                        Arena arena = ArenaManager.getArena(args[1]);
                        arena.removePlayer(p);
                    } else {
                        p.sendMessage(Message.ARENA_NOT_EXIST.getMessage());
                    }
                }
            } else

                    if (args[0].equalsIgnoreCase("stats")) {
                        // Bukkit.getPlayer looks only at online players, so an offline name gets
                        // the Statsnotonline message.
                        Player target = Bukkit.getPlayer(args[1]);
                        if (target != null) {
                            // Same placeholder filling as the player's own stats, but from the
                            // OtherStats list and the target's values, plus a [player] placeholder
                            // for the target's name.
                            for (String message : Main.getInstance().getConfig().getStringList("Messages.Stats.OtherStats")) {
                                p.sendMessage(message
                                        .replace("&", "§")
                                        .replace("[joins]", String.valueOf(StatsAPI.getJoins(target)))
                                        .replace("[deaths]", String.valueOf(StatsAPI.getDeaths(target)))
                                        .replace("[kills]", String.valueOf(StatsAPI.getKills(target)))
                                        .replace("[KD]", String.valueOf(MimetroAPI.getKD(StatsAPI.getKills(target), StatsAPI.getDeaths(target), 5)))
                                        .replace("[coins]", String.valueOf(StatsAPI.getCoins(target)))
                                        .replace("[prefix]", Main.getInstance().prefix)
                                        .replace("[player]", target.getName()));
                            }
                        } else {
                            p.sendMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Arena.Statsnotonline").replace("&", "§"));
                        }
                    } else

            if(args[0].equalsIgnoreCase("setKit")) {
                    if (p.hasPermission("FFA.Setup")) {
                        // Saves the sender's inventory as the kit for the named arena. Whether
                        // that arena exists is not checked here.
                        SafeInventory.saveInventory_Arena(p, args[1]);
                        p.sendMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Arena.Kit_Arena_set").replace("&", "§").replace("[Arena]", args[1]));
                        SafeInventory.getKit_Arena(p, args[1]);
                    }
                }
        }

        // The permission check wraps the whole three-argument block, so without it the command
        // does nothing.
        if (args.length == 3) {
            if(p.hasPermission("FFA.Setup")) {
                if(args[0].equalsIgnoreCase("addCoins")) {
                    Player target = Bukkit.getPlayer(args[1]);
                    if(target != null) {
                        // Adds to the current balance: 100 coins plus args[2] "25" gives 125, and
                        // a negative amount subtracts.
                        StatsAPI.setCoins(target, StatsAPI.getCoins(target) + Integer.valueOf(args[2]));
                        // Scoreboard.add is called only for targets who are currently in an arena.
                        if(ArenaManager.getPlayerArena(target) != null) {
                            Scoreboard.add(target);
                        }
                        p.sendMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Shop.added").replace("&", "§").replace("[Coins]", args[2]));
                    } else {
                        p.sendMessage(Main.getInstance().prefix + Main.getInstance().getConfig().getString("Messages.Shop.NotOnline").replace("&", "§"));
                    }
                }
            }
        }
        return true;
    }
}
