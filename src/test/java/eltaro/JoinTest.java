/*
 * Checks joining and quitting. A vanished player gets no join line, is hidden from others and is
 * left out of the shown online count, and a bought join message replaces the common one.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JoinTest extends PluginTest {

	@Test
	void vanishedPlayersAreHiddenAndCountOnlyWhileOnline() {
		players("Bob", "Eve");
		run("Admin /vanish", "quit Admin", "quit Eve", "tick 1");
		String out = run("show Bob");
		// Admin is vanished and Eve has quit, so only Bob is counted.
		assertTrue(out.contains("| §b1\n"), out);
		// Bob's 100 coins survive a reload.
		assertTrue(run("reload", "Bob /money").contains(said("Bob", "§7Du hast derzeit §e100 Coin(s).")));
		out = run("join Admin", "join Eve", "show Eve", "show Bob");
		assertTrue(out.contains(said("Admin", "§aVanish aktiviert.")), out);
		assertTrue(out.contains("[server] §7[§6Eltaro§7] §aEve §7ist auf den Server gejoint."), out);
		assertTrue(!out.contains("Admin §7ist auf den Server gejoint."), out);
		// Eve and Bob each hide the vanished Admin.
		assertEquals(2, count(out, "hides [Admin]"), out);
		// Three players are online and Admin is vanished, giving 2; once Admin leaves vanish the
		// count becomes 3.
		assertTrue(out.contains("| §b2\n"), out);
		out = run("Admin /vanish", "show Bob");
		assertTrue(out.contains(said("Admin", "§cVanish deaktiviert.")), out);
		assertTrue(out.contains("hides []"), out);
		assertTrue(out.contains("| §b3\n"), out);
	}

	@Test
	void ownJoinMessageReplacesTheSharedOne() {
		players("Bob");
		String out = run("quit Bob", "join Bob");
		assertTrue(out.contains("[server] §7[§6Eltaro§7] §cBob §7hat den Server verlassen."), out);
		assertTrue(out.contains("[server] §7[§6Eltaro§7] §aBob §7ist auf den Server gejoint."), out);
		out = run("Bob /joinmsg set &bHallo %player%!");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht genug Coins!")), out);
		// The join message takes all 10000 of Bob's coins; & codes turn into § and %player% into
		// his name.
		run("Admin /money set Bob 10000", "Bob /joinmsg set &bHallo %player%!", "quit Bob");
		assertEquals(0, coins("Bob"));
		assertTrue(run("join Bob").contains("[server] §7[§6Eltaro§7] §bHallo Bob! \n"));
	}
}
