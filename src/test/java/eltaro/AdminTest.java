/*
 * Drives the admin commands through console lines and asserts on what players are told and what
 * the world shows: time and game mode, reloading edited files, and the rank and vote lines.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class AdminTest extends PluginTest {

	@Test
	void timeAndGameModeNeedTheirPermission() {
		players("Bob");
		// The asserted output shows that gm 1 becomes CREATIVE and gm 3 SPECTATOR, and that day
		// sets time 1000 and night 13000.
		String out = run("Admin /day", "look world", "Admin /night", "look world", "Admin /gm 1", "show Admin", "Admin /gm 3", "show Admin", "Bob /gm 1",
				"Bob /day");
		assertTrue(out.contains("time 1000,"), out);
		assertTrue(out.contains("time 13000,"), out);
		assertTrue(out.contains(said("Admin", "Dein Spielmodus wurde auf §eCREATIVE §7gesetzt.")), out);
		assertTrue(out.contains("CREATIVE, effects") && out.contains("SPECTATOR, effects"), out);
		// The two refusals are Bob's /gm 1 and Bob's /day.
		assertEquals(2, count(out, "§cDu hast nicht die Berechtigung um die durchzuführen!"), out);
	}

	@Test
	void reloadReadsEditedFiles() throws Exception {
		players("Bob");
		String config = new String(Files.readAllBytes(Paths.get("plugins/Eltaro/config.yml")), "UTF-8");
		// Bob's stored money is edited from 100 to 700 on disk, so /money shows 700 only if the
		// reload really rereads config.yml.
		Files.write(Paths.get("plugins/Eltaro/config.yml"), config.replace("Bob:\n      money: 100", "Bob:\n      money: 700").getBytes("UTF-8"));
		// Once Bob is in VanishList he counts as vanished after the reload, so Admin's display
		// shows an online count of 1 instead of 2.
		Files.write(Paths.get("plugins/Eltaro/data.yml"), "VanishList: [Bob]\n".getBytes());
		String out = run("Bob /fb reload all", "Admin /fb reload all", "Bob /money", "show Admin");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
		assertTrue(out.contains(said("Admin", "§aDas komplette Plugin wurde reloadet.")), out);
		assertTrue(out.contains(said("Bob", "§7Du hast derzeit §e700 Coin(s).")), out);
		assertTrue(out.contains("| §b1\n"), out);
		assertTrue(run("Admin /fb reload data").contains(said("Admin", "§aDie Datadatei wurde reloadet.")));
		// The console is turned away with the players-only message before any permission check.
		assertTrue(run("console /fb reload all").contains("[console] §4Nur Spieler können diesen Befehl ausführen."));
	}

	@Test
	void rankAndVoteLinesAreShown() {
		players("Bob");
		String out = run("Bob /rang", "Bob /vote", "join Eve", "Eve /vote");
		assertTrue(out.contains("[Bob] §6DEIN LINK ZUR RANG WEBSEITE"), out);
		assertTrue(out.contains("[Bob] §aDEIN LINK ZUR VOTE WEBSEITE"), out);
		assertTrue(out.contains(said("Eve", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
	}
}
