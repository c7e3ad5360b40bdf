package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

	/** Enabling writes the data files and the config defaults; stopping takes players out of their arena and saves the settings. */
	@Test
	void enableAndStop() throws Exception {
		// A Prefix written before start is kept, and it replaces "FFA" in messages, as "[Bob] X »"
		// shows.
		config("Prefix: '&6X &8>> &7'\n");
		String out = arena() + run("chat Bob /ffa join A");
		assertTrue(out.contains("[console] FFA v1.0 by ExampleDev enabled!"));
		assertTrue(file("config.yml").contains("Prefix: '&6X &8>> &7'"));
		assertTrue(file("config.yml").contains("ArenaName: FFA"));
		assertTrue(file("Arenas.yml").contains("MaxPlayers: 16"));
		assertTrue(file("Shop.yml").contains("DiamondSword"));
		assertTrue(Files.exists(Path.of("plugins/FFA/Stats.yml")));
		out = run("stop");
		assertTrue(out.contains("[Bob] X » Bob left the arena."));
		assertTrue(out.contains("Bob teleported to world 0.0 64.0 0.0"));
		assertTrue(out.contains("[console] FFA v1.0 by ExampleDev disabled!"));
		// Outside BungeeCord mode, stopping takes players out of arenas without kicking them.
		assertFalse(out.contains("kicked"));
		assertTrue(file("Data.yml").contains("Scoreboard: true"));
		assertTrue(file("Data.yml").contains("Coins_Kill: 10"));
	}

	/** Arenas with their state and the saved settings are read back on the next start. */
	@Test
	void restartKeepsArenasAndSettings() throws Exception {
		run("join Alice", "op Alice", "chat Alice /ffa create A", "chat Alice /ffa create B", "chat Alice /ffa setup B",
				"click Alice 17", "stop");
		Path data = Path.of("plugins/FFA/Data.yml");
		// Editing Data.yml while stopped shows that settings are read from it on start. The file
		// is removed once it has been read.
		Files.writeString(data, file("Data.yml").replace("Coins_Kill: 10", "Coins_Kill: 7"));
		start(false);
		assertFalse(Files.exists(data));
		String out = run("join Alice", "op Alice", "chat Alice /ffa arenas", "chat Alice /ffa settings", "show Alice");
		assertTrue(out.contains("[Alice] - A ● 0/16 » Lobby"));
		assertTrue(out.contains("[Alice] - B ● 0/16 » Disabled"));
		assertTrue(out.contains("open 6: 339:0 x 1 » 7 Coins per Kill"));
	}

	/** /ffa lists the player commands, and the setup commands only with FFA.setup. */
	@Test
	void help() {
		String out = run("join Bob", "chat Bob /ffa");
		assertTrue(out.contains("[Bob]    » FFA-Help"));
		assertTrue(out.contains("[Bob]  ● /ffa join [arena]"));
		assertTrue(out.contains("[Bob]  ● /ffa arenas"));
		assertFalse(out.contains("/ffa reload"));
		out = run("perm Bob FFA.setup", "chat Bob /ffa");
		assertTrue(out.contains("[Bob]  ● /ffa reload"));
		assertTrue(out.contains("[Bob]  ● /ffa create [arena]"));
		assertTrue(out.contains("[Bob]  ● /ffa addCoins [player] [Coins]"));
	}

	/** /ffa create stores the arena once (names compared without case) and needs FFA.setup. */
	@Test
	void createArena() throws Exception {
		// "A" and "a" count as the same name, so the second create is refused.
		String out = run("join Alice", "op Alice", "join Bob", "chat Alice /ffa create A", "chat Alice /ffa create a",
				"chat Bob /ffa create B");
		assertTrue(out.contains("[Alice] FFA » The arena A was created."));
		assertTrue(out.contains("[Alice] FFA » This arena already exists!"));
		// Bob lacks FFA.setup and gets no answer at all.
		assertFalse(out.contains("[Bob] FFA"));
		String arenas = file("Arenas.yml");
		assertTrue(arenas.contains("A:\n  MaxPlayers: 16\n  Status: Lobby"));
		assertTrue(arenas.contains("Arenas:\n- A\n"));
		assertFalse(arenas.contains("B"));
	}

	/** /ffa arenas shows each arena with its players, maximum and state. */
	@Test
	void arenaList() {
		String out = arena() + run("chat Alice /ffa create B", "chat Alice /ffa setup B", "click Alice 17",
				"chat Bob /ffa join A", "chat Bob /ffa arenas");
		assertTrue(out.contains("[Bob] - A ● 1/16 » Lobby"));
		assertTrue(out.contains("[Bob] - B ● 0/16 » Disabled"));
		assertFalse(out.contains("- Arenas"));
	}

	/** /ffa reload reads config.yml from disk again, only for FFA.setup. */
	@Test
	void reload() throws Exception {
		run("join Alice", "op Alice", "join Bob", "chat Alice /ffa create A");
		Path config = Path.of("plugins/FFA/config.yml");
		// Only config.yml on disk is changed. The new text appears after a reload, not before.
		Files.writeString(config, file("config.yml").replace("This arena already exists!", "Taken!"));
		String out = run("chat Alice /ffa create A", "chat Bob /ffa reload", "chat Alice /ffa create A");
		assertTrue(out.contains("This arena already exists!"));
		// Bob's reload is ignored for lack of permission, so the old text still shows.
		assertFalse(out.contains("Taken!"));
		assertTrue(run("chat Alice /ffa reload", "chat Alice /ffa create A").contains("[Alice] FFA » Taken!"));
	}

	/** BungeeCord mode puts joining players into the arena, sends /stats to /gg, keeps them in, and kicks all on stop. */
	@Test
	void bungeecord() throws Exception {
		// ArenaName A is the arena that joining players are put into.
		config("Bungeecord:\n  enabled: true\n  ArenaName: A\n");
		String out = arena();
		assertTrue(out.contains("[Alice] FFA » This arena does not exist!"));
		assertTrue(out.contains("Bob teleported to world 10.0 64.0 10.0"));
		assertTrue(out.contains("[Bob] FFA » Bob joined the arena."));
		// The normal server join message is suppressed.
		assertFalse(out.contains("Bob joined the game"));
		out = run("chat Bob /stats", "chat Alice /stats", "chat Bob /ffa leave", "chat Bob /ffa join A");
		// /stats is cancelled only for the player in the arena; Alice's /stats passes.
		assertTrue(out.contains("[Bob] Unknown command.\ncancelled: chat Bob /stats"));
		assertFalse(out.contains("cancelled: chat Alice"));
		assertFalse(out.contains("[Bob] FFA »"));
		// Bob's /ffa leave and join got no "FFA »" answer, and he is still counted in A.
		assertTrue(run("chat Bob /ffa arenas").contains("- A ● 1/16 » Lobby"));
		out = run("stop");
		// In BungeeCord mode, stopping kicks every player.
		assertTrue(out.contains("Alice was kicked:"));
		assertTrue(out.contains("Bob was kicked:"));
	}
}
