/*
 * Checks homes, the spawn, private messages and teleport requests between two players. /sethome
 * costs 10000 coins, unless the player has eltaro.sethome.free, as Eve does.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TeleportTest extends PluginTest {

	@Test
	void homeIsBoughtOrFreeAndReturnedTo() {
		players("Bob", "Eve");
		run("Admin /money set Bob 10000", "perm Eve eltaro.sethome.free");
		// Bob's 10000 pays for the home at 30 70 30 (10000 − 10000 = 0), so his second /sethome
		// below is refused.
		String out = run("Bob /home", "move Bob 30 70 30", "Bob /sethome", "move Bob 0 70 0", "Bob /home", "show Bob");
		assertTrue(out.contains(said("Bob", "§cDu hast noch kein Home. Kaufe dir für §e10000 Coins §cein Homewarp (/sethome).")), out);
		assertTrue(out.contains(said("Bob", "§aHome gesetzt §8(30.0, 70.0, 30.0)")), out);
		assertTrue(out.contains("Bob in world 30.0 70.0 30.0"), out);
		assertEquals(0, coins("Bob"));
		out = run("Eve /sethome", "Bob /sethome");
		// Eve still stands at the spawn, 5 70 5, and keeps her 100 coins.
		assertTrue(out.contains(said("Eve", "§aHome gesetzt §8(5.0, 70.0, 5.0)")), out);
		assertTrue(out.contains(said("Bob", "§cDu hast nicht genug Coins um ein Home zu setzen (§e10000§c)!")), out);
		assertEquals(100, coins("Eve"));
	}

	@Test
	void spawnAndPrivateMessages() {
		players("Bob", "Eve");
		String out = run("move Bob 40 70 40", "Bob /spawn", "show Bob", "Bob /msg Eve Hallo du", "Bob /msg Bob hi", "Bob /setspawn");
		assertTrue(out.contains("Bob in world 5.0 70.0 5.0"), out);
		assertTrue(out.contains("[Eve] §7[§6Eltaro§7] §7(§6Bob §7-> §6Eve§7):  Hallo du"), out);
		assertTrue(out.contains(said("Bob", "§cDu kanst dir nicht selbst schreiben!")), out);
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
	}

	@Test
	void tpaIsAcceptedDeniedOrSentFromTheMenu() {
		players("Bob", "Eve");
		run("move Eve 40 70 40");
		String out = run("Bob /tpa Eve", "Eve /tpaccept", "show Bob");
		assertTrue(out.contains(said("Eve", "§eBob §7wird nun zu dir teleportiert.")), out);
		assertTrue(out.contains("Bob in world 40.0 70.0 40.0"), out);
		// A denied request is gone, so the accept that follows finds none.
		out = run("Bob /tpa Eve", "Eve /tpadeny", "Eve /tpaccept");
		assertTrue(out.contains(said("Bob", "§cEve §7hat die Anfrage abgelehnt.")), out);
		assertTrue(out.contains(said("Eve", "§cEs sind keine Anfragen offen.")), out);
		// Without a name, /tpa opens a menu of heads; slot 1 shows Eve, and clicking it sends her
		// the request.
		out = run("Bob /tpa", "show Bob", "click Bob 1");
		assertTrue(out.contains("open 1: SKULL_ITEM x1:3 \"§6Eve\" [§7➟ /tpa Eve] owner Eve"), out);
		assertTrue(out.contains(said("Eve", "§6Bob §7will sich zu dir teleportieren. Nutze §b/tpaccept §7um zu akzeptieren oder §b/tpadeny §7um abzulehnen.")), out);
		// 53 more players fill the menu up to slot 53, the last one of the 54-slot chest that
		// createInventory allows.
		for (int n = 0; n < 53; n++) {
			run("join P" + n);
		}
		assertTrue(run("Bob /tpa", "show Bob").contains("open 53: SKULL_ITEM"));
	}
}
