/*
 * Checks what the plugin does at start and on a first join: the default config, messages and
 * ChestEvent files it writes, the recipes it adds, the MOTD, spawner drops and a coin command read
 * from the console. Some tests stop and start the console so the plugin reads its files from disk
 * again. Others change a value through config while the server runs.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

	@Test
	void firstJoinGivesCoinsAndSendsToTheSpawn() {
		players("Bob");
		String out = run("Bob /money", "show Bob");
		// A new player gets 100 coins, is moved to 5 70 5, and sees that balance in the line
		// printed by show.
		assertTrue(out.contains(said("Bob", "§7Du hast derzeit §e100 Coin(s).")), out);
		assertTrue(out.contains("Bob in world 5.0 70.0 5.0"), out);
		assertTrue(out.contains("| §e100 Coin(s)"), out);
		assertEquals(100, coins("Bob"));
	}

	@Test
	void startWritesTheDefaultFiles() {
		YamlConfiguration config = file("config.yml");
		assertEquals(10000, config.getInt("Eltaro.inv.price"));
		assertEquals(50000, config.getInt("Eltaro.buyworld.price"));
		assertEquals("&6Eltaro Server", config.getString("Eltaro.Motd.Text"));
		assertEquals("&aDEIN LINK ZUR VOTE WEBSEITE", config.getStringList("Eltaro.Web.Vote").get(1));
		assertEquals(10000, config.getInt("Eltaro.Booster.Fly.price"));
		assertEquals(60, config.getInt("Eltaro.Booster.Fly.time"));
		assertEquals("&c%player% &7hat den Server verlassen.", file("messages.yml").getString("Quit"));
		YamlConfiguration chestEvent = file("ChestEvent.yml");
		assertEquals("100 Coin(s)", chestEvent.getString("Drop.Items.0.title"));
		assertEquals(339, chestEvent.getInt("Drop.Items.5.id"));
	}

	@Test
	void unreadableDataFileIsNotSavedOver() throws Exception {
		players();
		console.stop();
		// The unclosed list makes data.yml unreadable YAML. After the restart, /vanish must leave
		// the file byte for byte as written.
		java.nio.file.Files.write(java.nio.file.Paths.get("plugins/Eltaro/data.yml"), "VanishList: [Bob\n".getBytes());
		start();
		run("join Admin", "op Admin", "Admin /vanish");
		assertEquals("VanishList: [Bob\n", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("plugins/Eltaro/data.yml"))));
	}

	@Test
	void luckyBlockRecipeOnlyBesideTheLuckyBlockPlugin() throws Exception {
		String out = run("recipes");
		assertTrue(out.contains("shaped [OOO, OOO, OOO] {O=OBSIDIAN} -> BEDROCK x1"), out);
		assertTrue(out.contains("shapeless [WOOL] -> STRING x1"), out);
		assertTrue(out.contains("shaped [000, S0S, SSS] {S=LEATHER} -> SADDLE x1"), out);
		assertFalse(out.contains("LuckyBlock"), out);
		console.stop();
		// The restart names LuckyBlock as present, and only then is the recipe of gold blocks
		// around a beacon added.
		start(() -> "LuckyBlock");
		assertTrue(run("recipes").contains("shaped [GGG, GBG, GGG] {B=BEACON, G=GOLD_BLOCK} -> LEAVES_2 x1 \"§6§lLuckyBlock\""));
	}

	@Test
	void motdOnlyWhenEnabled() throws Exception {
		players();
		assertTrue(run("ping").contains("MOTD: §6Eltaro Server"));
		config("Eltaro.Motd.Enable", false);
		assertTrue(run("ping").contains("MOTD: A Minecraft Server"));
	}

	@Test
	void spawnerDropsOnlyWhenEnabledAndPermitted() throws Exception {
		players("Bob");
		// Of the three spawners, 4 70 4 is broken with the feature off, 6 70 6 with it on but
		// without permission, and 8 70 8 with both; only the last may drop a spawner item.
		run("block world 4 70 4 MOB_SPAWNER", "block world 6 70 6 MOB_SPAWNER", "block world 8 70 8 MOB_SPAWNER");
		run("break Bob 4 70 4");
		config("Eltaro.breakSpawner.Enable", true);
		run("break Bob 6 70 6", "perm Bob eltaro.spawner", "break Bob 8 70 8");
		String out = run("look world");
		assertFalse(out.contains("block 8,70,8"), out);
		assertFalse(out.contains("Item at 6.0"), out);
		assertTrue(out.contains("Item at 8.0 70.0 8.0 MOB_SPAWNER x1"), out);
		assertFalse(out.contains("Item at 4.0"), out);
	}

	@Test
	void consoleLineAddsCoins() throws Exception {
		players("Bob");
		// Console is loaded through the class loader that loaded the plugin's classes, so the test
		// reaches its static readConsole by reflection.
		Class<?> readConsole = console.getServer().getPluginManager().getPlugin("Eltaro").getClass().getClassLoader()
				.loadClass("eltaro.main.Console");
		InputStream in = System.in;
		// System.in is swapped for one line of input and restored in finally, so nothing read
		// later gets this stream.
		System.setIn(new ByteArrayInputStream("coins add Bob 25\n".getBytes()));
		try {
			readConsole.getMethod("readConsole").invoke(null);
		} finally {
			System.setIn(in);
		}
		// 100 + 25 = 125, seen both in the stored balance and in the shown line.
		assertEquals(125, coins("Bob"));
		assertTrue(run("show Bob").contains("| §e125 Coin(s)"));
	}
}
