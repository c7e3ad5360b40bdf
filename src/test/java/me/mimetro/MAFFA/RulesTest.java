package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RulesTest extends ServerTest {

	/**
	 * Opens Alice's settings menu, clicks the slots in order and ends with her view.
	 */
	String settings(int... slots) {
		String out = run("chat Alice /ffa settings");
		for (int s : slots) out += run("click Alice " + s);
		return out + run("show Alice");
	}

	/**
	 * Bob joins A holding five of item 1 before the lines run.
	 */
	String inArena(String... lines) {
		arena();
		run("give Bob 1 5", "chat Bob /ffa join A");
		return run(lines);
	}

	/** Settings menu: a toggle flips with a click sound, the coins per kill count rises, both shown. */
	@Test
	void settingsMenu() {
		arena();
		String out = settings(1, 8);
		assertTrue(out.contains("Alice opened inventory FFA » Settings"));
		assertTrue(out.contains("Alice heard sound CLICK"));
		assertTrue(out.contains("open 1: 351:10 x 1 » Blocked Commands"));
		// Coins per kill start at 10, and slot 8 adds one, giving 11.
		assertTrue(out.contains("open 6: 339:0 x 1 » 11 Coins per Kill"));
	}

	/** Every toggle flips both ways, counts go down and per death, Vault slots idle without Vault, FFA.Setup needed. */
	@Test
	void everyToggleAndCount() {
		arena();
		String out = settings();
		for (int s : new int[] { 0, 1, 2, 9, 10, 11, 18, 19, 20, 27, 28, 29, 36, 37 }) {
			// 351:10 marks a toggle that is on and 351:8 one that is off. One click must swap
			// them, and a second click must swap them back.
			boolean was = out.contains("open " + s + ": 351:10 ");
			out = run("click Alice " + s, "show Alice");
			assertTrue(out.contains("CLICK") && out.contains("open " + s + ": 351:" + (was ? 8 : 10) + " "), "slot " + s);
			out = run("click Alice " + s, "show Alice");
			assertTrue(out.contains("open " + s + ": 351:" + (was ? 10 : 8) + " "), "slot " + s);
		}
		out = run("click Alice 7", "click Alice 7", "click Alice 17", "click Alice 16", "click Alice 16", "show Alice");
		// Per kill: 10 - 2 = 8. Per death: 1 + 1 (slot 17) - 2 (slot 16 twice) = 0.
		assertTrue(out.contains("» 8 Coins per Kill") && out.contains("» 0 Coins per Death"));
		// Without Vault, the Vault slots 26 and 34 give no click sound.
		assertFalse(run("click Alice 26", "click Alice 34").contains("CLICK"));
		assertFalse(run("chat Bob /ffa settings").contains("opened"));
	}

	/** With Vault present the Vault money counts go up and down. */
	@Test
	void vaultCounts() {
		start(true);
		run("join Alice", "op Alice");
		// Vault money per kill: 10, plus 2 from slot 26 twice, minus 1 from slot 25, gives 11.
		String out = settings(26, 26, 25, 34, 34, 35);
		assertTrue(out.contains("open 24: 339:0 x 1 » 11 Vault money per Kill"));
		assertTrue(out.contains("open 33: 339:0 x 1 » 0 Vault money per Death"));
	}

	/** Sub-menus: Arenas opens an arena's setup menu, Killstreaks lists rewards, Default Kit gets and saves, back leads back. */
	@Test
	void subMenus() {
		arena();
		String out = settings(13, 0, 35, 53, 31);
		// Settings slot 13 opens the arena list, and its slot 0 opens A's setup menu.
		assertTrue(out.contains("opened inventory FFA » Arenas\ncancelled: click Alice 13\nAlice opened inventory FFA » Arena - A"));
		// Killstreak rewards show as 160:1 items named by level: 3 in slot 0 and 10 in slot 2.
		assertTrue(out.contains("open 0: 160:1 x 1 3") && out.contains("open 2: 160:1 x 1 10"));
		out = run("click Alice 53", "click Alice 22");
		assertTrue(out.contains("Alice opened inventory FFA » Settings\n"));
		assertTrue(out.contains("Alice heard sound ANVIL_LAND"));
		out = run("give Alice 276", "chat Alice /ffa setKit", "chat Alice /ffa settings", "click Alice 22", "show Alice");
		assertTrue(out.contains("opened inventory FFA » DefaultKit") && out.contains("open 18: 276:0 x 1"));
		out = run("click Alice 2");
		assertTrue(out.contains("closed inventory FFA » DefaultKit") && out.contains("2. Type /FFA setKit"));
		// The item 1 held before getting the default kit is replaced: slot 0 holds 276 and slot 1
		// is empty.
		out = run("give Alice 1 3", "chat Alice /ffa settings", "click Alice 22", "click Alice 0", "click Alice 22", "click Alice 3", "show Alice");
		assertTrue(out.contains("Alice opened inventory FFA » Settings\ncancelled: click Alice 0"));
		assertTrue(out.contains("slot 0: 276:0 x 1") && !out.contains("slot 1:"));
	}

	/** Arena chat reaches only that arena's players, with the rank prefix. */
	@Test
	void arenaChat() {
		arena();
		run("chat Alice /ffa create B", "move Alice 30 64 30", "chat Alice /ffa setup B", "click Alice 20",
				"chat Alice /ffa join B", "chat Bob /ffa join A", "perm Bob Server.Admin");
		String out = run("chat Bob hey");
		// Server.Admin gives the Admin prefix. The original chat is cancelled and sent only within
		// Bob's arena, so Alice in B sees nothing.
		assertTrue(out.contains("[Bob] Admin | Bob: hey") && out.contains("cancelled: chat Bob hey"));
		assertFalse(out.contains("[Alice]"));
		out = run("chat Alice 5% >>");
		// "%" is written out as "Prozent" and ">>" becomes "»".
		assertTrue(out.contains("[Alice] Owner | Alice: 5Prozent »") && !out.contains("[Bob]"));
	}

	/** Chatprefix off: plain name; Chatformat off: chat left alone and seen by all. */
	@Test
	void chatPrefixAndFormatOff() {
		arena();
		run("chat Bob /ffa join A", "perm Bob Server.Admin");
		// Slot 18 turns Chatprefix off; slot 19 below turns Chatformat off.
		settings(18);
		String out = run("chat Bob hey");
		assertTrue(out.contains("[Bob] Bob: hey") && !out.contains("Admin"));
		settings(19);
		out = run("chat Bob hi");
		assertTrue(out.contains("[Alice] <Bob> hi") && out.contains("[Bob] <Bob> hi") && !out.contains("cancelled"));
	}

	/** Toggled on: a blocked command, also with arguments, is cancelled in an arena, a leave command makes the player leave. */
	@Test
	void blockedAndLeaveCommands() {
		arena();
		// Slots 1 and 2 turn on blocked commands and leave commands.
		settings(1, 2);
		String out = run("chat Bob /ffa join A", "chat Bob /Spawn", "chat Bob /spawn x", "chat Bob /hub", "show Bob");
		// Matching ignores case (/Spawn) and arguments (/spawn x). /hub is a leave command and
		// sends Bob back to 0 64 0.
		assertTrue(out.contains("cancelled: chat Bob /Spawn") && out.contains("cancelled: chat Bob /hub"));
		assertTrue(out.contains("cancelled: chat Bob /spawn x"));
		assertTrue(out.contains("[Bob] FFA » Bob left the arena.") && out.contains("place: world 0.0 64.0 0.0"));
		assertTrue(run("chat Bob /ffa join A", "chat Bob /hub x").contains("[Bob] FFA » Bob left the arena."));
		out = run("chat Alice /spawn", "chat Alice /hub");
		// Alice is outside any arena, so her commands are never blocked.
		assertFalse(out.contains("cancelled"));
	}

	/** Toggles off (default): listed commands pass in an arena and nobody leaves. */
	@Test
	void commandsPassWhenOff() {
		String out = inArena("chat Bob /spawn", "chat Bob /hub", "chat Bob /ffa join A");
		assertFalse(out.contains("cancelled") || out.contains("left the arena"));
		// "Unknown command" shows that the commands reached the server unchanged.
		assertTrue(out.contains("[Bob] Unknown command.") && out.contains("already in this arena"));
	}

	/** Jumppads on: a player in an arena in or on the Jumppad.ID block is launched. */
	@Test
	void jumppad() {
		arena();
		settings(37);
		// Block 70 is placed where Bob stands. The launch gives velocity 0 1 3.
		String out = run("block 12 64 10 70", "chat Bob /ffa join A", "move Bob 12 64 10", "move Bob 12 64 10");
		assertTrue(out.contains("Bob velocity 0.0 1.0 3.0"));
		run("move Bob 20 64 20");
		// The block below the feet, at 13 63 10, launches too.
		assertTrue(run("block 13 63 10 70", "move Bob 13 64 10", "move Bob 13 64 10").contains("Bob velocity "));
	}

	/** No launch with Jumppads off, outside an arena, or on another block. */
	@Test
	void jumppadBranches() {
		String out = inArena("block 12 64 10 70", "move Bob 12 64 10", "move Bob 12 64 10", "move Bob 20 64 20");
		settings(37);
		out += run("block 14 64 10 1", "move Bob 14 64 10", "move Bob 14 64 10", "move Alice 12 64 10",
				"move Alice 12 64 10");
		assertFalse(out.contains("velocity "), out);
	}

	/** Default rules in an arena: no dropping, no moving items, fall damage, no void death; outside nothing blocked. */
	@Test
	void arenaRulesDefault() {
		// Defaults: drops and item moves are cancelled, fall damage applies, and going below y 0
		// does not kill.
		String out = inArena("give Bob 2", "drop Bob 0", "click Bob 0", "fall Bob 3", "move Bob 10 -5 10", "show Bob");
		assertTrue(out.contains("cancelled: drop Bob 0") && out.contains("cancelled: click Bob 0"));
		assertTrue(out.contains("Bob lost 3.0 health") && !out.contains("died"));
		out = run("give Alice 1", "drop Alice 0", "give Alice 1", "click Alice 0");
		assertFalse(out.contains("cancelled"));
	}

	/** Rules toggled: dropping and moving allowed, fall damage cancelled, falling below y 0 kills. */
	@Test
	void arenaRulesToggled() {
		arena();
		// These four slots flip the drop, move, fall damage and void rules.
		settings(10, 11, 27, 28);
		String out = run("give Bob 1 5", "chat Bob /ffa join A", "give Bob 2", "give Bob 3", "drop Bob 0", "click Bob 1",
				"fall Bob 3", "move Bob 10 -5 10", "show Bob");
		assertTrue(out.contains("Bob dropped 2:0 x 1 from slot 0") && out.contains("Bob took 3:0 x 1 from slot 1"));
		assertTrue(out.contains("cancelled: fall Bob 3") && out.contains("[Bob] FFA » Bob died."));
		// After the void death Bob respawns at A's spawn, 10 64 10.
		assertTrue(out.contains("place: world 10.0 64.0 10.0"));
	}

	/** Quitting in an arena leaves it; back on the server the player has the inventory from before joining. */
	@Test
	void quitLeavesArena() {
		String out = inArena("quit Bob", "join Bob", "show Bob");
		// No sidebar is left after rejoining.
		assertTrue(out.contains("slot 0: 1:0 x 5") && out.contains("gamemode: SURVIVAL") && !out.contains("sidebar"));
		assertTrue(run("chat Bob /ffa join A").contains("Bob joined the arena."));
	}
}
