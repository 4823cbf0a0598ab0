/*
 * Checks buyable plots. A plot is bought from two selected points or as a cube around the player
 * and stored in regions.yml, with added, banned and teleporting players and protection against
 * strangers. After a reload or a restart, what regions.yml holds decides which plots exist.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class RegionTest extends PluginTest {

	/** Bob's plot from 100 70 100 to 110 80 110, Eve added, Max banned. */
	private void plot() {
		players("Bob", "Eve", "Max");
		// pos1 at 110 80 110 and pos2 at 100 70 100 become min 100 70 100 and max 110 80 110; the
		// plot costs 50000 of the 120000, leaving 70000.
		run("Admin /money set Bob 120000", "move Bob 110 80 110", "Bob /pos1", "move Bob 100 70 100", "Bob /pos2", "Bob /buyregion",
				"Bob /gs add Eve", "Bob /gs ban Max");
	}

	@Test
	void plotIsBoughtOnceFromTwoPoints() {
		plot();
		assertEquals(70000, coins("Bob"));
		assertEquals(100, file("regions.yml").getInt("Bob.minX"));
		assertEquals(80, file("regions.yml").getInt("Bob.maxY"));
		String out = run("Bob /buyregion");
		// A second purchase of the same plot is refused and charges nothing.
		assertTrue(out.contains(said("Bob", "§cDiese Region existiert bereits!")), out);
		assertEquals(70000, coins("Bob"));
	}

	@Test
	void ownerAddsBansAndOthersTeleportThere() {
		plot();
		String out = run("Eve /gs tp Bob", "show Eve", "Bob /gs info");
		assertTrue(out.contains("Eve in world 100.0 70.0 100.0"), out);
		// The owner is listed first among the added players, ahead of Eve.
		assertTrue(out.contains("[Bob] §6Hinzugefügte Spieler: §7Bob; Eve; "), out);
		assertTrue(out.contains("[Bob] §6Gebannte Spieler: §7Max; "), out);
		// setallow false refuses teleports even to Max, and Max, who owns no plot, cannot add
		// anyone.
		out = run("Bob /gs setallow false", "Max /gs tp Bob", "Max /gs add Eve");
		assertTrue(out.contains(said("Max", "§cDieser Spieler will nicht dass man zu seinem Grundstück gelangt.")), out);
		assertTrue(out.contains(said("Max", "§cDu hast kein Grundstück!")), out);
		// Admin acts on Bob's plot by naming Bob as the last argument.
		out = run("Admin /gs unban Max Bob", "Admin /gs setallow true Bob", "Max /gs tp Bob", "show Max");
		assertTrue(out.contains(said("Admin", "§eMax §7wurde von dem Grundstück von Bob entbannt.")), out);
		assertTrue(out.contains("Max in world 100.0 70.0 100.0"), out);
		out = run("Admin /gs remove Eve Bob", "Admin /gs delete Bob");
		assertTrue(out.contains(said("Admin", "§cEve §7wurde von dem Grundstück von §8Bob §7entfernt.")), out);
		assertTrue(out.contains(said("Admin", "§7Das Grundstück von §cBob §7wurde gelöscht.")), out);
		// After the deletion nothing protects the area any more.
		assertFalse(run("rightclick Max 105 75 105").contains("(cancelled)"));
	}

	@Test
	void deletedPlotTakesItsMembersAlong() {
		plot();
		String out = run("Admin /gs delete Bob", "Bob /buyregion", "Bob /gs info");
		// A plot bought again starts with only its owner; Eve is not carried over.
		assertTrue(out.contains("[Bob] §6Hinzugefügte Spieler: §7Bob; \n"), out);
	}

	@Test
	void plotKeepsStrangersOutAndSurvivesARestart() throws Exception {
		plot();
		assertTrue(run("rightclick Max 105 75 105").contains(said("Max", "§cDas ist nicht dein Grundstück!")));
		assertFalse(run("rightclick Eve 105 75 105").contains("(cancelled)"));
		run("block world 105 75 105 STONE", "break Max 105 75 105", "place Max DIRT 106 76 106");
		// Max's break and place are both refused, so the stone stays and no dirt appears.
		assertTrue(run("look world").contains("block 105,75,105 STONE\n    Player"));
		run("break Eve 105 75 105", "place Eve DIRT 106 76 106");
		// Eve's break drops the stone as an item, and her dirt stays in place.
		assertTrue(run("look world").contains("block 106,76,106 DIRT\n    Item at 105.0 75.0 105.0 STONE x1"));
		// Hits are cancelled inside the plot and allowed outside it.
		assertTrue(run("move Bob 105 75 105", "hit Eve Bob").contains("(cancelled)"));
		assertFalse(run("move Bob 50 70 50", "hit Eve Bob").contains("(cancelled)"));
		String out = run("move Max 104 75 104", "show Max");
		assertTrue(out.contains(said("Max", "§cDu bist von diesem Grundstück gebannt!")), out);
		// Banned Max is sent to the spawn at 5 70 5 when he steps inside.
		assertTrue(out.contains("Max in world 5.0 70.0 5.0"), out);

		// After the restart regions.yml is read again, and Max is still kept out.
		console.stop();
		start();
		assertTrue(run("join Max", "rightclick Max 105 75 105").contains("(cancelled)"));
	}

	@Test
	void reloadTakesTheRegionsFile() throws Exception {
		plot();
		// The file now holds only Eve's plot from 0 0 0 to 9 99 9, so the reload protects 1 1 1
		// and frees Bob's plot.
		Files.write(Paths.get("plugins/Eltaro/regions.yml"), "Eve: {world: world, minX: 0, minY: 0, minZ: 0, maxX: 9, maxY: 99, maxZ: 9}\n".getBytes());
		run("Admin /fb reload regions");
		assertTrue(run("rightclick Max 1 1 1").contains("(cancelled)"));
		assertFalse(run("rightclick Max 105 75 105").contains("(cancelled)"));
		console.stop();
		// Stopping the server saves the regions held in memory, and Bob's entry is missing because
		// the reload replaced them.
		assertEquals(null, file("regions.yml").getString("Bob.world"));
	}

	@Test
	void cubePlotHasWoolCornersAndALeafBorder() throws Exception {
		players("Bob");
		config("Eltaro.Region.SelectSelf", false);
		config("Eltaro.Region.setRand", true);
		// The size-2 permission makes a cube from 48 to 52 on each axis around 50 70 50, and it
		// costs all 50000.
		run("Admin /money set Bob 50000", "perm Bob eltaro.gs.size.2", "move Bob 50 70 50");
		String out = run("Bob /buyregion", "look world");
		assertTrue(out.contains(said("Bob", "§aRegion gespeichert! Größe: 2 Blöcke.")), out);
		// Wool marks the opposite corners at 48 68 48 and 52 72 52.
		assertTrue(out.contains("block 48,68,48 WOOL") && out.contains("block 52,72,52 WOOL"), out);
		// Leaves fall from height 100 along the border, for example at x 48 and at z 52 on the
		// centre lines, but not over the centre 50 50.
		assertTrue(out.contains("FallingBlock at 48.0 100.0 50.0 LEAVES") && out.contains("FallingBlock at 50.0 100.0 52.0 LEAVES"), out);
		assertFalse(out.contains("FallingBlock at 50.0 100.0 50.0"), out);
		assertEquals(0, coins("Bob"));
		assertEquals(52, file("regions.yml").getInt("Bob.maxZ"));
	}
}
