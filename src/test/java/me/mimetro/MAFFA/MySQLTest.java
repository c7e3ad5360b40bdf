package me.mimetro.MAFFA;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class MySQLTest extends ServerTest {

	/** With MySQL on, joins, kills and deaths go to table ffa (not Stats.yml) and feed /ffa stats and the top signs. */
	@Test
	void mysql() throws Exception {
		config("MySQL:\n  enable: true\n  database: ffa_test\n");
		run();
		// Needs a MySQL server on localhost:3306 with the database ffa_test.
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/ffa_test", "ffa", "ffa")) {
			// Emptying the table keeps rows from earlier runs out of the top sign and the row
			// check.
			c.createStatement().executeUpdate("DELETE FROM ffa");
			String out = arena() + run("chat Alice /ffa join A", "chat Bob /ffa join A", "attack Alice Bob 20", "chat Alice /ffa stats",
					"sign Alice 1 70 1 FFA|Top|1|", "look 1 70 1");
			assertTrue(out.contains("[console] FFA MySQL connected!"));
			assertTrue(out.contains("[Alice] FFA » Kills: 1"));
			assertTrue(out.contains("[Alice] FFA » Joins: 1"));
			assertTrue(out.contains("sign [FFA]|#1|Alice|1 Kills"));
			ResultSet rs = c.createStatement().executeQuery("SELECT NAME, Kills, Deaths, Joins FROM ffa ORDER BY NAME");
			assertTrue(rs.next());
			assertEquals("Alice 1 0 1", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getInt(4));
			assertTrue(rs.next());
			assertEquals("Bob 0 1 1", rs.getString(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getInt(4));
			assertFalse(rs.next());
		}
		// While MySQL is on, Stats.yml gets no entries.
		assertFalse(file("Stats.yml").contains("Alice"));
	}

	/** A failing query (table ffa gone) leaves a top sign empty instead of failing. */
	@Test
	void queryFails() throws Exception {
		config("MySQL:\n  enable: true\n  database: ffa_test\n");
		run();
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/ffa_test", "ffa", "ffa")) {
			// With the table gone, the top 10 query throws. The exception is caught, so the sign
			// shows "-" on both lines.
			c.createStatement().executeUpdate("DROP TABLE ffa");
		}
		assertTrue(run("join Alice", "op Alice", "sign Alice 1 70 1 FFA|Top|1|", "look 1 70 1").contains("sign [FFA]|#1|-|-"));
	}

	/** With MySQL on but unreachable, the console says so and joining is refused. */
	@Test
	void unreachable() throws Exception {
		// Port 1 makes the connection fail.
		config("MySQL:\n  enable: true\n  port: 1\n");
		String out = arena() + run("chat Bob /ffa join A");
		assertTrue(out.contains("[console] FFA MySQL connection failed!"));
		assertTrue(out.contains("No MySQL connection!"));
		assertFalse(out.contains("Bob teleported"));
	}
}
