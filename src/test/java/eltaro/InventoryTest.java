/*
 * Checks the inventories that can be bought: the extra inventory for 10000 coins, the shared team
 * inventory for 15000 with its add, remove and on/off rules, and the ender chest command, which
 * exists only when the config enables it.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InventoryTest extends PluginTest {

	@Test
	void extraInventoryIsBoughtThenOpened() {
		players("Bob", "Eve");
		// 10000 is exactly the price of the extra inventory, so the purchase leaves Bob with 0.
		run("Admin /money set Bob 10000");
		String out = run("Bob /inv", "Bob /buyinv", "Bob /inv", "show Bob", "Eve /buyinv");
		assertTrue(out.contains(said("Bob", "§cDu hast dieses Feature nicht gekauft!")), out);
		assertTrue(out.contains(said("Bob", "§aDu hast das Extra-inv erfolgreich gekauft.")), out);
		assertTrue(out.contains("open \"§6Bob\""), out);
		assertTrue(out.contains(said("Eve", "§cDu hast nicht genug Coins um das Extra-inv zu kaufen (§e10000§c)!")), out);
		assertEquals(0, coins("Bob"));
	}

	@Test
	void teamInventoryIsSharedWithAddedPlayers() {
		players("Bob", "Eve", "Max");
		run("Admin /money set Bob 15000");
		// Max turns the team inventory off, so adding him is answered with the message that he
		// wants no other team; Eve turned it on and is accepted.
		String out = run("Bob /teaminv create", "Bob /teaminv add Eve", "Eve /teaminv on", "Max /teaminv off", "Bob /teaminv add Eve",
				"Bob /teaminv add Max", "Bob /teaminv", "put Bob 4 DIAMOND", "Eve /teaminv", "show Eve");
		assertTrue(out.contains(said("Bob", "§aDu hast das Team-inv erfolgreich gekauft und erstellt.")), out);
		assertTrue(out.contains(said("Bob", "§aEve §7gehört nun zu deinem Team und kann jetzt auf dein Team-inv zugreifen.")), out);
		assertTrue(out.contains(said("Bob", "§cDieser Spieler will zu keinem anderen Team-inv Team gehören!")), out);
		// The diamond Bob puts in slot 4 shows up when Eve opens the inventory, so both of them
		// see the same one.
		assertTrue(out.contains("open 4: DIAMOND x1"), out);
		assertEquals(0, coins("Bob"));
		out = run("Bob /teaminv remove Eve", "Eve /teaminv", "Max /teaminv create");
		// Once removed, Eve is told she has not bought the feature, and Max cannot pay 15000 out
		// of his 100.
		assertTrue(out.contains(said("Eve", "§cDu hast dieses Feature nicht gekauft!")), out);
		assertTrue(out.contains(said("Max", "§cDu hast nicht genug Coins um das Team-inv zu kaufen (§e15000§c)!")), out);
	}

	@Test
	void enderChestCommandOnlyWhenEnabled() throws Exception {
		players("Bob");
		// Before the config change, /ec is not a registered command at all.
		assertTrue(run("Bob /ec").contains("[Bob] Unknown command. Type \"/help\" for help."));
		config("Eltaro.EnderchestCommand.Enable", true);
		String out = run("Bob /ec", "show Bob", "Bob /ec Admin", "Admin /ec Bob", "show Admin");
		assertTrue(out.contains("open \"container.enderchest\""), out);
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
		// Admin may open Bob's ender chest, so an open container has to follow the Admin entry in
		// the show output.
		assertTrue(out.contains("  Admin in") && out.indexOf("open \"container.enderchest\"", out.indexOf("  Admin in")) > 0, out);
	}
}
