package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

	@Test
	void firstJoinGivesCoinsAndSendsToTheSpawn() {
		players("Bob");
		String out = run("Bob /money", "show Bob");
		assertTrue(out.contains(said("Bob", "§7Du hast derzeit §e100 Coin(s).")), out);
		assertTrue(out.contains("Bob in world 5.0 70.0 5.0"), out);
		assertTrue(out.contains("| §e100 Coin(s)"), out);
		assertEquals(100, coins("Bob"));
	}
}
