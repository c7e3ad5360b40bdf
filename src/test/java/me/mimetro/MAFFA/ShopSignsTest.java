/*
 * Drives the shop and sign features by feeding console lines to the server and searching the text
 * it prints back. Each test builds arena A through arena(), acts as players with chat, click,
 * interact, sign and rightclick lines, and reads state with show and look. Matching uses contains,
 * so an assertion only checks that text appears or is absent somewhere in that batch's output.
 */
package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ShopSignsTest extends ServerTest {

	/** Set Shop spawns the villager; in the arena it and /shop open Shop.yml's shop; a click buys only with enough coins. */
	@Test
	void shop() throws Exception {
		arena();
		// Slot 23 of the setup menu spawns the villager, which is the world's first entity and so
		// has id 1, the id the interact lines use.
		String out = run("chat Alice /ffa setup A", "click Alice 23");
		assertTrue(out.contains("entity 1 VILLAGER named Shop"));
		// Bob is not in an arena yet, so neither the villager nor /shop may open anything.
		out = run("interact Bob 1", "chat Bob /shop");
		assertFalse(out.contains("opened inventory"));
		assertTrue(out.contains("Unknown command."));
		out = run("chat Bob /ffa join A", "interact Bob 1", "show Bob");
		assertTrue(out.contains("Bob opened inventory FFA » Shop"));
		assertTrue(out.contains("open 10: 276:0 x 1 Diamond Sword"));
		assertTrue(out.contains("open 33: 373:8194 x 1 Speed"));
		// Bob has no coins for the sword in slot 10, and the click on slot 0 must not buy
		// anything, so his own inventory stays empty.
		out = run("click Bob 10", "click Bob 0", "show Bob");
		assertTrue(out.contains("[Bob] FFA » You do not have enough coins!"));
		assertFalse(out.contains("You bought"));
		assertFalse(out.contains("slot 0:"));
		// 45 coins pay exactly for the sword, leaving 45 - 45 = 0.
		out = run("chat Alice /ffa addCoins Bob 45", "chat Bob /shop", "click Bob 10", "show Bob", "chat Bob /ffa stats");
		assertTrue(out.contains("Bob opened inventory FFA » Shop"));
		assertTrue(out.contains("[Bob] FFA » You bought this item for 45 coins."));
		assertTrue(out.contains("slot 0: 276:0 x 1 Diamond Sword"));
		assertTrue(out.contains("[Bob] FFA » Coins: 0"));
		out = run("click Bob 10", "show Bob");
		assertTrue(out.contains("You do not have enough coins!"));
		assertFalse(out.contains("slot 1:"));
		// With the sword in slot 0, 35 more items fill the rest of Bob's storage, so the next
		// purchase must fail and keep the new 45 coins.
		run(Collections.nCopies(35, "give Bob 1").toArray(new String[0]));
		out = run("chat Alice /ffa addCoins Bob 45", "chat Bob /shop", "click Bob 10", "chat Bob /ffa stats");
		assertFalse(out.contains("You bought"));
		assertTrue(out.contains("[Bob] FFA » Coins: 45"));
	}

	/** The shop shows the items and fill item written in Shop.yml; a free item is bought with no coins. */
	@Test
	void shopFromFile() throws Exception {
		// Shop.yml is written before arena(), whose first run line starts the server, so the file
		// is there when the plug-in starts.
		Files.createDirectories(Path.of("plugins/FFA"));
		Files.writeString(Path.of("plugins/FFA/Shop.yml"), "InventoryTitle: x\nFillItem:\n  Id: 95\n  subID: 3\nShop:\n  S:\n"
				+ "    name: '&cStick'\n    ID: 280\n    amount: 2\n    slot: 4\n    prize: 0\n    enchantments:\n    - KNOCKBACK:1\n");
		arena();
		String out = run("chat Bob /ffa join A", "chat Bob /shop", "click Bob 4", "show Bob");
		// The fill item covers the slots the file leaves free, slot 0 among them, and the default
		// sword is absent.
		assertTrue(out.contains("open 0: 95:3 x 1"));
		assertTrue(out.contains("open 4: 280:0 x 2 Stick"));
		assertFalse(out.contains("Diamond Sword"));
		// A prize of 0 buys with no coins, and both sticks land in Bob's first slot.
		assertTrue(out.contains("You bought this item for 0 coins."));
		assertTrue(out.contains("slot 0: 280:0 x 2 Stick"));
	}

	/** A join sign shows the arena's state and players and joins on a right-click. */
	@Test
	void joinSign() throws Exception {
		arena();
		// The typed lines become the formatted sign: state, arena, then players over a maximum of
		// 16; 63 is the sign block's type.
		String out = run("sign Alice 5 64 5 FFA|Join|A|", "look 5 64 5");
		assertTrue(out.contains("[Alice] FFA » The join sign of A was set."));
		assertTrue(out.contains("block 5 64 5: 63 sign [FFA]|Lobby|A|0/16"));
		out = run("rightclick Bob 5 64 5", "look 5 64 5");
		assertTrue(out.contains("Bob teleported to world 10.0 64.0 10.0"));
		assertTrue(out.contains("sign [FFA]|Lobby|A|1/16"));
		// After /ffa leave, a click on the block beside the sign must not join, and the count
		// falls back to 0.
		out = run("chat Bob /ffa leave", "rightclick Bob 5 64 6", "look 5 64 5");
		assertFalse(out.contains("Bob teleported to world 10.0"));
		assertTrue(out.contains("sign [FFA]|Lobby|A|0/16"));
		// Two setup clicks turn the sign to Disabled with a maximum of 15.
		out = run("chat Alice /ffa setup A", "click Alice 9", "click Alice 17", "look 5 64 5");
		assertTrue(out.contains("sign [FFA]|Disabled|A|0/15"));
		assertTrue(file("Arenas.yml").contains("JoinSign"));
	}

	/** A stats sign gives the clicker's own stats. */
	@Test
	void statsSign() {
		arena();
		String out = run("sign Alice 6 64 5 FFA|Stats||", "look 6 64 5");
		assertTrue(out.contains("block 6 64 5: 63 sign [FFA]|Stats||"));
		out = run("chat Alice /ffa addCoins Bob 7", "rightclick Bob 6 64 5");
		assertTrue(out.contains("[Bob] FFA » Your stats:"));
		assertTrue(out.contains("[Bob] FFA » Coins: 7"));
		assertFalse(out.contains("[Alice] FFA » Your stats:"));
	}

	/** Top signs 1..5 show the ranking by kills, "-" past its end. */
	@Test
	void topSigns() {
		arena();
		// The attack gives Alice 1 kill and Bob none, so with only two ranked players place 3
		// shows dashes.
		run("chat Alice /ffa join A", "chat Bob /ffa join A", "attack Alice Bob 20");
		String out = run("sign Alice 1 70 1 FFA|Top|1|", "sign Alice 2 70 1 FFA|Top|2|", "sign Alice 3 70 1 FFA|Top|3|",
				"look 1 70 1", "look 2 70 1", "look 3 70 1");
		assertTrue(out.contains("sign [FFA]|#1|Alice|1 Kills"));
		assertTrue(out.contains("sign [FFA]|#2|Bob|0 Kills"));
		assertTrue(out.contains("sign [FFA]|#3|-|-"));
	}

	/** Signs need FFA.Setup and valid lines; an unchanged sign does nothing on a click. */
	@Test
	void signRules() {
		arena();
		// Bob is not op, so his three signs lack FFA.Setup; Alice's name arena B, which does not
		// exist, and place 6, past the top 5. All five keep their typed lines without the [FFA]
		// header.
		String out = run("sign Bob 1 64 1 FFA|Join|A|", "sign Bob 2 64 1 FFA|Stats||", "sign Bob 3 64 1 FFA|Top|1|",
				"sign Alice 4 64 1 FFA|Join|B|", "sign Alice 5 64 1 FFA|Top|6|",
				"look 1 64 1", "look 2 64 1", "look 3 64 1", "look 4 64 1", "look 5 64 1",
				"rightclick Bob 1 64 1", "rightclick Bob 2 64 1");
		assertFalse(out.contains("join sign"));
		assertTrue(out.contains("sign FFA|Join|A|"));
		assertTrue(out.contains("sign FFA|Stats||"));
		assertTrue(out.contains("sign FFA|Top|1|"));
		assertTrue(out.contains("sign FFA|Join|B|"));
		assertTrue(out.contains("sign FFA|Top|6|"));
		assertFalse(out.contains("teleported"));
		assertFalse(out.contains("Your stats"));
	}
}
