package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BoosterTest extends PluginTest {

	private String trunk() {
		return run("block world 20 70 20 LOG", "block world 20 71 20 LOG", "block world 20 72 20 LOG_2", "block world 20 74 20 LOG");
	}

	@Test
	void treeCutterTakesTheTrunkUntilItsTimeIsOver() {
		players("Bob");
		run("Admin /money set Bob 6000", "Bob /shop", "click Bob 9", "click Bob 9");
		assertEquals(1000, coins("Bob"));
		trunk();
		String out = run("break Bob 20 70 20", "look world");
		assertFalse(out.contains("block 20,70") || out.contains("block 20,71") || out.contains("block 20,72"), out);
		assertTrue(out.contains("block 20,74,20 LOG"), out);
		assertTrue(out.contains("LOG_2 x1"), out);

		out = run("tick 3600");
		assertTrue(out.contains(said("Bob", "§cDer Booster §eTree Cutter §cwurde deaktiviert.")), out);
		trunk();
		out = run("break Bob 20 70 20", "look world");
		assertTrue(out.contains("block 20,71,20 LOG"), out);
	}
}
