/*
 * Checks the own world bought from shop slot 14. It covers entering with /wtp, the owner's deny,
 * add, ban, kick and setspawn controls, the building limits for strangers, and that buying a new
 * world starts from an emptied folder.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class OwnWorldTest extends PluginTest {

	@Test
	void worldIsBoughtEnteredAndClosedToStrangers() {
		players("Bob", "Eve");
		run("Admin /money set Bob 60000");
		// The world costs 50000, so 60000 leaves 10000, and /wtp puts Bob at 0 10 0 in
		// Bob_ownWorld.
		String out = run("Bob /shop", "click Bob 14", "Bob /wtp", "show Bob");
		assertTrue(out.contains(said("Bob", "§aWelt erfolgreich gekauft. §8--> /wtp Bob")), out);
		assertTrue(out.contains("Bob in Bob_ownWorld 0.0 10.0 0.0"), out);
		assertEquals(10000, coins("Bob"));

		assertTrue(run("Eve /wtp Bob").contains(said("Eve", "§aDu wurdest in die Welt von §eBob §ateleportiert.")));
		out = run("Eve /spawn", "Bob /w tp deny", "Eve /wtp Bob", "show Eve");
		assertTrue(out.contains(said("Eve", "§cBob erlaubt nicht, dass man in seine Welt gelangt.")), out);
		// Once refused, Eve stays at the spawn Admin set at 5 70 5.
		assertTrue(out.contains("Eve in world 5.0 70.0 5.0"), out);
	}

	@Test
	void newWorldStartsFromAnEmptyFolder() throws Exception {
		players("Bob");
		// 120000 covers two purchases at 50000 each, leaving 20000.
		run("Admin /money set Bob 120000");
		run("Bob /shop", "click Bob 14");
		// A region file planted in the world folder must be gone after the second purchase,
		// because buying again deletes the old save first.
		File region = new File("Bob_ownWorld/region/r.0.0.mca");
		region.getParentFile().mkdirs();
		region.createNewFile();

		String out = run("Bob /shop", "show Bob", "click Bob 14", "look Bob_ownWorld");
		// For a player who already owns a world, slot 14 is offered as a new world at 50000.
		assertTrue(out.contains("open 14: GRASS x1 \"§7neue Welt (§e50000§7)\""), out);
		assertTrue(out.contains(said("Bob", "§aNeue Welt erfolgreich gekauft. §8--> /wtp Bob")), out);
		assertTrue(out.contains("Bob_ownWorld spawn"), out);
		assertFalse(region.exists());
		assertEquals(20000, coins("Bob"));
	}

	@Test
	void strangersCannotBuildInAnOwnWorld() {
		players("Bob", "Eve");
		run("Admin /money set Bob 60000");
		run("Bob /shop", "click Bob 14", "Bob /wtp", "Eve /wtp Bob");
		assertTrue(run("place Eve STONE 1 10 1").contains("(cancelled)"));
		// Breaking is refused as well, even on a block set straight into the world.
		assertTrue(run("block Bob_ownWorld 2 10 2 STONE", "break Eve 2 10 2").contains("(cancelled)"));
		// Once Eve is added she may build.
		assertFalse(run("Bob /w add Eve", "place Eve STONE 1 10 1").contains("(cancelled)"));
		assertTrue(run("Bob /w ban Eve", "move Eve 2 10 2").contains(said("Eve", "§cDu bist aus dieser Welt gebannt.")));
		// Al_x, whose own name contains an underscore, can still build in the world it bought.
		run("perm Al_x eltaro.spieler", "join Al_x", "Admin /money set Al_x 60000", "Al_x /shop", "click Al_x 14", "Al_x /wtp");
		assertFalse(run("place Al_x STONE 3 10 3").contains("(cancelled)"));
	}

	@Test
	void ownerSetsTheSpawnAndKicksVisitors() {
		players("Bob", "Eve");
		// Bob sets the spawn at 3 12 3, so visitors then arrive at that point.
		run("Admin /money set Bob 50000", "Bob /shop", "click Bob 14", "Bob /wtp", "move Bob 3 12 3", "Bob /w setspawn", "Bob /spawn", "Bob /w fix");
		String out = run("Eve /wtp Bob", "show Eve", "Bob /w kick Eve", "show Eve");
		assertTrue(out.contains("Eve in Bob_ownWorld 3.0 12.0 3.0"), out);
		assertTrue(out.contains(said("Eve", "§cDu wurdest aus der Welt von Bob gekickt.")), out);
		assertTrue(out.contains("Eve in world 5.0 70.0 5.0"), out);
		// Unbanning lets Eve back in. After she is removed, Bob is told she is not added, and Eve,
		// who owns no world, cannot kick anyone.
		out = run("Bob /w ban Eve", "Bob /w unban Eve", "Eve /wtp Bob", "move Eve 4 12 4", "show Eve", "Bob /w remove Eve", "Eve /w kick Bob");
		assertTrue(out.contains("Eve in Bob_ownWorld 4.0 12.0 4.0"), out);
		assertTrue(out.contains(said("Bob", "§cEve ist nicht hinzugefügt.")), out);
		assertTrue(out.contains(said("Eve", "§cDu hast keine Welt!")), out);
	}
}
