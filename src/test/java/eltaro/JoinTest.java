package eltaro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JoinTest extends PluginTest {

	@Test
	void vanishedPlayersAreHiddenAndCountOnlyWhileOnline() {
		players("Bob", "Eve");
		run("Admin /vanish", "quit Admin", "quit Eve");
		String out = run("Bob /money", "show Bob");
		assertTrue(out.contains("| §b1\n"), out);
		out = run("join Admin", "join Eve", "show Eve", "show Bob");
		assertTrue(out.contains(said("Admin", "§aVanish aktiviert.")), out);
		assertTrue(out.contains("[server] §7[§6Eltaro§7] §aEve §7ist auf den Server gejoint."), out);
		assertTrue(!out.contains("Admin §7ist auf den Server gejoint."), out);
		assertTrue(out.contains("hides [Admin]"), out);
		assertTrue(out.contains("| §b2\n"), out);
	}
}
