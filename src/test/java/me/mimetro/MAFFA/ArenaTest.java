/*
 * Exercises arena setup, joining, leaving, deletion and kits by feeding scripted actions to
 * ServerTest's run, then checking its output text and the saved YAML files. State carries over
 * between runs within a test, so the order of steps matters.
 */
package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ArenaTest extends ServerTest {

	/** The setup menu sets spawn, Pos1, Pos2, max players, state, shows edit instructions, joins, goes back and deletes. */
	@Test
	void setupMenu() throws Exception {
		arena();
		// Slots 21 and 22 store Pos1 and Pos2 at Alice's current position, hence the move before
		// each.
		String out = run("move Alice 20 60 30", "chat Alice /ffa setup A", "click Alice 21", "move Alice 40 70 50",
				"chat Alice /ffa setup A", "click Alice 22");
		assertTrue(out.contains("[Alice] FFA » Pos1 of A was set.") && out.contains("[Alice] FFA » Pos2 of A was set."));
		String yml = file("Arenas.yml");
		// The Spawn checked here comes from arena(); only Pos1 and Pos2 were set above.
		assertTrue(yml.contains("Spawn:\n    X: 10\n    Y: 64\n    Z: 10") && yml.contains("Pos1:\n    X: 20\n    Y: 60\n    Z: 30"));
		assertTrue(yml.contains("Pos2:\n    X: 40\n    Y: 70\n    Z: 50"));
		// Slot 9 lowers the maximum by one: the default 16 becomes 15.
		out = run("chat Alice /ffa setup A", "click Alice 9", "show Alice");
		assertTrue(out.contains("Alice heard sound CLICK") && out.contains("open 0: 397:3 x 1 » Maxplayers: 15"));
		// Slot 18 raises it, so two clicks go from 15 to 17.
		out = run("click Alice 18", "click Alice 18", "show Alice");
		assertTrue(out.contains("» Maxplayers: 17") && file("Arenas.yml").contains("MaxPlayers: 17"));
		// Slot 17 flips the arena between Disabled and Lobby.
		out = run("click Alice 17", "show Alice");
		assertTrue(out.contains("The arena was disabled.") && out.contains("open 17: 160:14 x 1 » disabled"));
		assertTrue(file("Arenas.yml").contains("Status: Disabled"));
		out = run("click Alice 17");
		assertTrue(out.contains("The arena was enabled.") && file("Arenas.yml").contains("Status: Lobby"));
		// Slot 2 opens the arena's kit view, and its slot 3 closes it with instructions for /FFA
		// setKit.
		out = run("click Alice 2", "click Alice 3");
		assertTrue(out.contains("Alice heard sound ANVIL_LAND") && out.contains("2. Type /FFA setKit A"));
		assertTrue(out.contains("Alice closed inventory FFA » Arena - A"));
		out = run("chat Alice /ffa setup A", "click Alice 35");
		assertTrue(out.contains("Alice opened inventory FFA » Arenas"));
		out = run("chat Alice /ffa setup A", "click Alice 5");
		assertTrue(out.contains("Alice teleported to world 10.0 64.0 10.0") && out.contains("Alice joined the arena."));
		// Slot 8 deletes A; both later setup commands then find no arena, giving two matches.
		out = run("chat Alice /ffa setup A", "click Alice 8", "chat Alice /ffa setup A", "chat Alice /ffa setup B");
		assertTrue(out.contains("[Alice] FFA » The arena A was deleted."));
		assertFalse(file("Arenas.yml").contains("A:"));
		// Counting split pieces works because every output line ends in a newline, so no trailing
		// empty piece is dropped.
		assertEquals(2, out.split("This arena does not exist!").length - 1);
	}

	/** Deleting an arena takes its players out with their things back; they can then join another arena. */
	@Test
	void deleteWithPlayerInside() {
		arena();
		// Bob's five of item 1 and survival mode are what he had before joining.
		String out = run("give Bob 1 5", "chat Bob /ffa join A", "chat Alice /ffa setup A", "click Alice 8", "show Bob");
		assertTrue(out.contains("[Bob] FFA » Bob left the arena.") && out.contains("slot 0: 1:0 x 5") && out.contains("gamemode: SURVIVAL"));
		// Slot 20 sets B's spawn where Alice stands, which B needs before anyone can join.
		out = run("chat Alice /ffa create B", "move Alice 30 64 30", "chat Alice /ffa setup B", "click Alice 20", "chat Bob /ffa join B");
		assertTrue(out.contains("[Bob] FFA » Bob joined the arena."));
	}

	/** Joining teleports to the spawn in adventure mode with the kit and scoreboard, broadcasts and counts the join. */
	@Test
	void join() throws Exception {
		arena();
		// Alice saves item 276 as the default kit; the item 1 given to Bob before joining must not
		// survive the join.
		run("give Alice 276", "chat Alice /ffa setKit", "chat Alice /ffa join A", "give Bob 1");
		String out = run("chat Bob /ffa join A", "show Bob");
		assertTrue(out.contains("Bob teleported to world 10.0 64.0 10.0 yaw 0.0 pitch 0.0"));
		assertTrue(out.contains("[Alice] FFA » Bob joined the arena.") && out.contains("[Bob] FFA » Bob joined the arena."));
		assertTrue(out.contains("gamemode: ADVENTURE") && out.contains("slot 0: 276:0 x 1") && !out.contains("slot 1:"));
		assertTrue(out.contains("sidebar 3: Joins: 1") && out.contains("sidebar 1: Online: 2"));
		assertTrue(file("Stats.yml").contains("Bob:\n  Kills: 0\n  Deaths: 0\n  Joins: 1"));
	}

	/** Join is refused without a name, for an unknown arena, without spawn, twice, when full (unless VIP) and when disabled. */
	@Test
	void joinRefusals() {
		arena();
		String out = run("chat Bob /ffa join", "chat Bob /ffa join X", "chat Alice /ffa create B", "chat Bob /ffa join B",
				"chat Bob /ffa join A", "chat Bob /ffa join A", "chat Bob /ffa join B");
		assertTrue(out.contains("[Bob] FFA » Syntax: /ffa join [arena]") && out.contains("[Bob] FFA » This arena does not exist!"));
		assertTrue(out.contains("[Bob] FFA » The spawn of this arena is not set!"));
		// Joining B while in A answers "another arena" even though B has no spawn, so the
		// membership check comes before the spawn check.
		assertTrue(out.contains("[Bob] FFA » You are already in this arena!") && out.contains("[Bob] FFA » You are already in another arena!"));
		run("chat Alice /ffa setup A");
		// Fourteen clicks take the maximum from 16 to 2; the fifteenth stays at 2 with the anvil
		// sound, so 2 is the floor.
		run(Collections.nCopies(14, "click Alice 9").toArray(new String[0]));
		out = run("click Alice 9", "show Alice");
		assertTrue(out.contains("Alice heard sound ANVIL_LAND\n") && out.contains("» Maxplayers: 2\n"));
		// With Bob and Alice in, A is full at 2. Carl is refused, then refused while A is
		// disabled, then let in as VIP once it is enabled again.
		out = run("chat Alice /ffa join A", "join Carl", "chat Carl /ffa join A", "perm Carl FFA.VIP", "chat Alice /ffa setup A",
				"click Alice 17", "chat Carl /ffa join A", "click Alice 17", "chat Carl /ffa join A");
		assertTrue(out.contains("[Carl] FFA » This arena is full!") && out.contains("[Carl] FFA » This arena is disabled!"));
		assertTrue(out.contains("[Carl] FFA » Carl joined the arena."));
	}

	/** Leaving gives back inventory, armour, effects, health, food, exp, level, game mode and place from before the join. */
	@Test
	void leave() {
		arena();
		Player bob = Bukkit.getPlayer("Bob");
		bob.getInventory().setHelmet(new ItemStack(310, 1, (short) 0));
		bob.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200, 1));
		bob.setHealth(12);
		bob.setFoodLevel(7);
		bob.setExp(0.5f);
		bob.setLevel(9);
		bob.setGameMode(GameMode.ADVENTURE);
		// The snapshot is taken after all the changes above, so leaving must restore each of them.
		String before = run("give Bob 1 5", "move Bob 3 65 4", "show Bob");
		run("chat Bob /ffa join A", "give Bob 2");
		String out = run("chat Bob /ffa leave", "show Bob");
		assertTrue(out.contains("[Bob] FFA » Bob left the arena.") && out.contains("Bob teleported to world 3.0 65.0 4.0"));
		// Only the text from the first show on is compared, leaving out the differing give, move
		// and teleport lines.
		assertEquals(before.substring(before.indexOf("show")), out.substring(out.indexOf("show")));
	}

	/** Leave by name takes the player out of that arena; answers an unknown arena, an arena the player is not in and no arena. */
	@Test
	void leaveByName() {
		arena();
		String out = run("chat Bob /ffa leave X", "chat Bob /ffa leave A", "chat Bob /ffa leave", "chat Bob /ffa join A",
				"chat Bob /ffa leave A", "show Bob");
		assertTrue(out.contains("[Bob] FFA » You are not in this arena!") && out.contains("[Bob] FFA » Bob left the arena."));
		assertTrue(out.contains("Bob teleported to world 0.0 64.0 0.0") && out.contains("gamemode: SURVIVAL"));
		// The two matches come from leave X and from the bare leave outside any arena; leave A
		// before joining gives the not-in-arena answer.
		assertEquals(2, out.split("\\[Bob\\] FFA » This arena does not exist!").length - 1);
	}

	/** setKit saves the default kit in config.yml and an arena kit in Kits.yml; the arena kit, else the default, is given on join and respawn. */
	@Test
	void kits() throws Exception {
		arena();
		// After 276 is saved as the default, dropping it and taking 267 makes the arena kit differ
		// from the default.
		String out = run("give Alice 276", "chat Alice /ffa setKit", "drop Alice 0", "give Alice 267");
		Bukkit.getPlayer("Alice").getInventory().setHelmet(new ItemStack(310, 1, (short) 0));
		out += run("chat Alice /ffa setKit A", "chat Alice /ffa setup A", "click Alice 2", "show Alice");
		assertTrue(out.contains("[Alice] FFA » The default kit was set.") && out.contains("[Alice] FFA » The kit of A was set."));
		assertTrue(file("config.yml").contains("Kit:\n  Slot:\n    '0':\n      ==: org.bukkit.inventory.ItemStack\n      id: 276"));
		assertTrue(file("Kits.yml").startsWith("A:\n  Slot:\n    '0':\n      ==: org.bukkit.inventory.ItemStack\n      id: 267"));
		// The helmet sits under Armor index 3, Bukkit's armor order being boots, leggings,
		// chestplate, helmet.
		assertTrue(file("Kits.yml").contains("  Armor:\n    '3':\n      ==: org.bukkit.inventory.ItemStack\n      id: 310"));
		// The helmet appears at slot 8 and inventory slot 0 at slot 18.
		assertTrue(out.contains("open: FFA » Kit - A") && out.contains("open 8: 310:0 x 1") && out.contains("open 18: 267:0 x 1"));
		assertTrue(run("click Alice 0").contains("Alice opened inventory FFA » Arena - A"));
		// B gets a spawn but no kit of its own, so Carl joining it must get the default 276.
		run("chat Alice /ffa create B", "move Alice 30 64 30", "chat Alice /ffa setup B", "click Alice 20", "join Carl");
		String[] shown = run("chat Bob /ffa join A", "chat Carl /ffa join B", "show Bob", "show Carl").split("show Carl");
		assertTrue(shown[0].contains("slot 0: 267:0 x 1\nhelmet: 310:0 x 1") && shown[1].contains("slot 0: 276:0 x 1"));
		out = run("fall Bob 20", "fall Carl 20", "show Bob", "show Carl");
		// Falling 20 kills; the dead player respawns at 0 64 0 and is then teleported to A's
		// spawn.
		assertTrue(out.contains("Bob respawned at world 0.0 64.0 0.0 yaw 0.0 pitch 0.0\nBob teleported to world 10.0 64.0 10.0"));
		shown = out.split("show Carl");
		assertTrue(shown[0].contains("slot 0: 267:0 x 1\nhelmet: 310:0 x 1") && shown[1].contains("slot 0: 276:0 x 1"));
	}
}
