/*
 * Checks boosters bought through the shop or the booster menu. The tree cutter takes the logs
 * above a broken log, while No Food, No FallDamage and Fly act on every online player; each
 * booster switches off when its ticks run out.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BoosterTest extends PluginTest {

	/**
	 * Logs stand at heights 70 to 72, 73 is empty and 74 holds another log, so the upward breaking
	 * has to stop at the gap.
	 */
	private String trunk() {
		return run("block world 20 70 20 LOG", "block world 20 71 20 LOG", "block world 20 72 20 LOG_2", "block world 20 74 20 LOG");
	}

	@Test
	void treeCutterTakesTheTrunkUntilItsTimeIsOver() {
		players("Bob");
		// The first click on slot 9 opens the booster menu from the shop's beacon, and the second
		// buys the tree cutter; going from 6000 to 1000 means it cost 5000.
		run("Admin /money set Bob 6000", "Bob /shop", "click Bob 9", "click Bob 9");
		assertEquals(1000, coins("Bob"));
		trunk();
		String out = run("break Bob 20 70 20", "look world");
		assertFalse(out.contains("block 20,70") || out.contains("block 20,71") || out.contains("block 20,72"), out);
		assertTrue(out.contains("block 20,74,20 LOG"), out);
		// The broken logs drop as items, among them the LOG_2 from height 72.
		assertTrue(out.contains("LOG_2 x1"), out);

		// After 3600 ticks the tree cutter is off, so breaking a new trunk at 70 leaves the log at
		// 71 standing.
		out = run("tick 3600");
		assertTrue(out.contains(said("Bob", "§cDer Booster §eTree Cutter §cwurde deaktiviert.")), out);
		trunk();
		out = run("break Bob 20 70 20", "look world");
		assertTrue(out.contains("block 20,71,20 LOG"), out);
	}

	@Test
	void boostersRunForEveryoneUntilTheirTime() {
		players("Bob", "Eve");
		// With eltaro.booster.free Bob activates boosters without paying, so his 100 coins stay as
		// they are.
		run("perm Bob eltaro.booster.free");
		String out = run("Bob /booster", "click Bob 10", "Bob /booster", "click Bob 11", "Bob /booster", "click Bob 12", "Bob /booster info");
		assertTrue(out.contains(said("Eve", "§eBob §7hat den Booster: §aNo Food §8aktiviert§7.")), out);
		assertTrue(out.contains("[Bob] §7- §aNo FallDamage\n[Bob] §7- §aFly"), out);
		out = run("hunger Eve", "fall Eve", "show Eve");
		// Eve's hunger event and her fall event are both cancelled while No Food and No FallDamage
		// run.
		assertEquals(2, count(out, "(cancelled)\n"), out);
		assertTrue(out.contains("flight true, food 20"), out);
		assertEquals(100, coins("Bob"));
		assertTrue(run("Bob /booster", "click Bob 12").contains(said("Bob", "§cDieser Booster ist bereits aktiviert.")));
		// After 1200 ticks only Fly has ended, and the other two boosters still cancel both
		// events.
		out = run("tick 1200", "hunger Eve", "fall Eve", "show Eve");
		assertTrue(out.contains(said("Eve", "§cDer Booster §eFly §cwurde deaktiviert.")), out);
		assertTrue(out.contains("flight false"), out);
		assertEquals(2, count(out, "(cancelled)\n"), out);
		// With 2400 more ticks the other two end as well, so hunger lowers food to 19 and nothing
		// is cancelled.
		out = run("tick 2400", "hunger Eve", "fall Eve", "show Eve");
		assertEquals(0, count(out, "(cancelled)\n"), out);
		assertTrue(out.contains("food 19"), out);
	}

	@Test
	void boosterNeedsItsPrice() {
		players("Bob");
		// A click on slot 18 of the booster menu produces no message about coins.
		assertFalse(run("give Bob WOOD_AXE", "Bob /booster", "click Bob 18").contains("Coins"));
		String out = run("click Bob 9", "Bob /booster info");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht genug Coins!")), out);
		assertFalse(out.contains("§7- §aTree Cutter"), out);
		assertEquals(100, coins("Bob"));
	}
}
