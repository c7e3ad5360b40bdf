package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FightTest extends ServerTest {

	private String fight() {
		arena();
		return run("chat Alice /ffa join A", "chat Bob /ffa join A");
	}

	/** A kill counts kills, deaths and coins, heals the killer, updates both sidebars and respawns the dead at the spawn with the kit. */
	@Test
	void killIsCountedAndDeadRespawnsWithKit() throws Exception {
		arena();
		// Bob hits Alice for 5 first, so the heal on kill shows: her 15 health goes back to 20.
		run("give Alice 276", "chat Alice /ffa setKit", "chat Alice /ffa join A", "chat Bob /ffa join A", "attack Bob Alice 5");
		String out = run("attack Alice Bob 20");
		assertTrue(out.contains("[Bob] FFA » Bob was killed by Alice."));
		assertTrue(out.contains("[Alice] FFA » Bob was killed by Alice."));
		assertTrue(out.endsWith("Bob teleported to world 10.0 64.0 10.0 yaw 0.0 pitch 0.0\n"));
		String alice = run("show Alice"), bob = run("show Bob");
		assertTrue(alice.contains("health: 20.0/20.0"));
		assertTrue(alice.contains("sidebar 6: Kills: 1"));
		assertTrue(bob.contains("sidebar 5: Deaths: 1"));
		assertTrue(bob.contains("slot 0: 276:0 x 1"));
		String stats = file("Stats.yml");
		// A kill pays 10 coins and a death 1.
		assertTrue(stats.contains("Alice:\n  Kills: 1\n  Deaths: 0\n  Joins: 1\n  Coins: 10\n"));
		assertTrue(stats.contains("Bob:\n  Kills: 0\n  Deaths: 1\n  Joins: 1\n  Coins: 1\n"));
	}

	/** With RegenerationonKill the killer gets regeneration instead of full health; a death without a killer counts a death and says so. */
	@Test
	void regenerationOnKillAndDeathWithoutKiller() throws Exception {
		fight();
		// A fall of 30 kills Bob with no killer.
		String out = run("fall Bob 30");
		assertTrue(out.contains("[Alice] FFA » Bob died."));
		assertFalse(out.contains("killed"));
		assertTrue(file("Stats.yml").contains("Bob:\n  Kills: 0\n  Deaths: 1\n  Joins: 1\n  Coins: 1\n"));
		// Slot 29 turns on RegenerationonKill. Alice then stays at 15 of 20 health and gets
		// REGENERATION instead.
		run("chat Alice /ffa settings", "click Alice 29", "attack Bob Alice 5", "attack Alice Bob 20");
		String alice = run("show Alice");
		assertTrue(alice.contains("health: 15.0/20.0"));
		assertTrue(alice.contains("effect: REGENERATION 80 2"));
	}

	/** The killstreak reward and message come at a configured level (3) only, not at 2 or 4. */
	@Test
	void killstreakOnlyAtConfiguredLevel() throws Exception {
		fight();
		assertFalse(run("attack Alice Bob 20", "attack Alice Bob 20").contains("killstreak"));
		String third = run("attack Alice Bob 20");
		assertTrue(third.contains("[Bob] FFA » Alice has a killstreak of 3!"));
		// Three kills at 10 each make 30, plus 10 for the killstreak of 3, giving 40. The fourth
		// kill adds only 10, giving 50.
		assertTrue(file("Stats.yml").contains("Alice:\n  Kills: 3\n  Deaths: 0\n  Joins: 1\n  Coins: 40\n"));
		assertFalse(run("attack Alice Bob 20").contains("killstreak"));
		assertTrue(file("Stats.yml").contains("Coins: 50\n"));
	}

	/** /ffa stats shows the own stats, /ffa stats PLAYER another's, and an offline name gets "not online". */
	@Test
	void stats() {
		fight();
		run("attack Alice Bob 20");
		String own = run("chat Alice /ffa stats");
		assertTrue(own.contains("[Alice] FFA » Your stats:\n[Alice] FFA » Kills: 1\n[Alice] FFA » Deaths: 0\n"
				+ "[Alice] FFA » K/D: 1.0\n[Alice] FFA » Joins: 1\n[Alice] FFA » Coins: 10\n"));
		String other = run("chat Alice /ffa stats Bob");
		assertTrue(other.contains("[Alice] FFA » Stats of Bob:\n[Alice] FFA » Kills: 0\n[Alice] FFA » Deaths: 1\n"
				+ "[Alice] FFA » K/D: 0.0\n[Alice] FFA » Joins: 1\n[Alice] FFA » Coins: 1\n"));
		assertEquals("[Alice] FFA » This player is not online!\n", run("chat Alice /ffa stats Carol"));
	}

	/** K/D: 0/0 is 0.0, kills without deaths are the kills, a fraction is cut after 5 characters. */
	@Test
	void kdRule() {
		// The third argument is the maximum length: 1/3 = 0.3333… cut to 5 characters gives 0.333.
		assertEquals("0.0", MimetroAPI.getKD(0, 0, 5));
		assertEquals("3.0", MimetroAPI.getKD(3, 0, 5));
		assertEquals("0.333", MimetroAPI.getKD(1, 3, 5));
		assertEquals("2.5", MimetroAPI.getKD(5, 2, 5));
	}

	/** /ffa addCoins adds to the player's coins and sidebar; an offline name gets "not online", a player without FFA.setup nothing. */
	@Test
	void addCoins() throws Exception {
		fight();
		assertEquals("[Alice] FFA » 25 coins were added.\n", run("chat Alice /ffa addCoins Bob 25"));
		run("chat Alice /ffa addCoins Bob 5");
		assertTrue(file("Stats.yml").contains("Bob:\n  Kills: 0\n  Deaths: 0\n  Joins: 1\n  Coins: 30\n"));
		// The sidebar prints coins as a decimal.
		assertTrue(run("show Bob").contains("sidebar 2: Coins: 30.0"));
		assertEquals("[Alice] FFA » This player is not online!\n", run("chat Alice /ffa addCoins Carol 5"));
		// Bob lacks FFA.setup, so he gets no answer and his coins stay at 30.
		assertEquals("", run("chat Bob /ffa addCoins Bob 5"));
		assertTrue(file("Stats.yml").contains("Coins: 30\n"));
	}

	/** An attack on a player inside the Pos1-Pos2 box is cancelled; outside the box it goes through. */
	@Test
	void safeRegion() {
		arena();
		// Pos1 5 60 5 and Pos2 15 70 15 bound the box. The spawn 10 64 10 lies inside it, and 30
		// 64 30 lies outside.
		run("move Alice 5 60 5", "chat Alice /ffa setup A", "click Alice 21", "move Alice 15 70 15", "chat Alice /ffa setup A",
				"click Alice 22", "chat Alice /ffa join A", "chat Bob /ffa join A");
		assertEquals("cancelled: attack Alice Bob 5\n", run("attack Alice Bob 5"));
		run("move Bob 30 64 30");
		assertEquals("Bob lost 5.0 health (15.0 left)\n", run("attack Alice Bob 5"));
	}

	/** The sidebar shows config.yml's Scoreboard lines filled in; none when the Scoreboard setting is off. */
	@Test
	void scoreboard() throws Exception {
		config("Scoreboard:\n  DisplayName: '&aMy FFA'\n  7: '&7[kills]/[deaths] [KD] [joins] [coins] [online]'\n");
		fight();
		String bob = run("show Bob");
		assertTrue(bob.contains("sidebar: My FFA\nsidebar 7: 0/0 0.0 1 0.0 2\n"));
		// Slot 0 turns the Scoreboard setting off; Bob rejoins so the change applies to him.
		run("chat Bob /ffa leave", "chat Alice /ffa settings", "click Alice 0", "chat Bob /ffa join A");
		assertFalse(run("show Bob").contains("sidebar"));
	}

	/** With Vault on, kills, deaths and killstreaks pay money once and the sidebar shows the balance; off, nothing is paid. */
	@Test
	void vaultMoney() throws Exception {
		config("Vault:\n  enabled: true\n");
		start(true);
		fight();
		run("attack Alice Bob 20");
		assertTrue(run("show Alice").contains("balance: 0.0"));
		// The first kill paid nothing because the slot 9 toggle starts off. After turning it on, a
		// kill pays 10, and the third kill adds 10 more for the killstreak: 10 + 20 = 30. Bob's
		// two deaths while it is on pay 1 each, making 2.
		run("chat Alice /ffa settings", "click Alice 9", "attack Alice Bob 20");
		String alice = run("show Alice");
		assertTrue(alice.contains("balance: 10.0"));
		assertTrue(alice.contains("sidebar 2: Coins: 10.0"));
		run("attack Alice Bob 20");
		assertTrue(run("show Alice").contains("balance: 30.0"));
		assertTrue(run("show Bob").contains("balance: 2.0"));
	}
}
