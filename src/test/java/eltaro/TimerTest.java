/*
 * Advances the server clock with tick to check two timers. One is bought flight, which counts down
 * and then turns flying off. The other is the repeated clearing of dropped items, with its
 * warnings.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TimerTest extends PluginTest {

	@Test
	void boughtFlightCountsDownAndEnds() {
		players("Bob", "Eve");
		run("Admin /money set Bob 5000", "perm Eve eltaro.fly.free");
		String out = run("Bob /shop", "click Bob 0", "Eve /shop", "click Eve 0", "show Bob");
		assertTrue(out.contains(said("Bob", "§aDu hast Fly erfolgreich für 20 Sekunden gekauft.")), out);
		assertTrue(out.contains("flight true"), out);
		assertEquals(0, coins("Bob"));
		assertEquals(100, coins("Eve"));

		// 200 ticks are 10 seconds, so 20 − 10 = 10 remain, and 11 must never have been announced.
		out = run("tick 200");
		assertTrue(out.contains(said("Bob", "§7Du kannst noch §e10 Sekunde(n) §7fliegen.")), out);
		assertFalse(out.contains("11 Sekunde(n)"), out);
		out = run("tick 200", "show Bob");
		assertTrue(out.contains(said("Bob", "§7Du kannst noch §e1 Sekunde(n) §7fliegen.")), out);
		// After 400 ticks in all the flight has ended, and Bob's entry under fly.player.name has
		// been removed.
		assertTrue(out.contains("flight false"), out);
		assertEquals(null, file("config.yml").getString("Eltaro.fly.player.name.Bob"));

		out = run("perm Max eltaro.spieler", "join Max", "Max /shop", "click Max 0");
		assertTrue(out.contains(said("Max", "§cDu hast nicht genug Coins um Fly zu kaufen (§e5000§c)!")), out);
	}

	@Test
	void droppedItemsAreClearedEveryCycle() {
		players("Bob");
		run("block world 3 70 3 STONE", "break Bob 3 70 3");
		// The cycle is 3600 ticks. The 20-second warning has come by 3200 (3600 − 400), the
		// 5-second one by 3500, and the clearing at 3600.
		String out = run("tick 3200");
		assertTrue(out.contains(said("Bob", "§4Alle Items §7vom Boden werden in §e20 Sekunde(n) §7gelöscht.")), out);
		assertFalse(out.contains("§e5 Sekunde(n)"), out);
		out = run("tick 300", "look world");
		assertTrue(out.contains(said("Bob", "§4Alle Items §7vom Boden werden in §e5 Sekunde(n) §7gelöscht.")), out);
		assertTrue(out.contains("Item at 3.0 70.0 3.0 STONE x1"), out);
		out = run("tick 100", "look world");
		assertTrue(out.contains(said("Bob", "§4Alle Items §7wurden vom Boden §cgelöscht§7.")), out);
		assertFalse(out.contains("Item at"), out);
		run("block world 3 70 3 STONE", "break Bob 3 70 3");
		// A second full cycle of 3600 ticks clears the items again.
		assertTrue(run("tick 3600", "look world").contains("wurden vom Boden §cgelöscht"));
		assertFalse(run("look world").contains("Item at"));
	}
}
