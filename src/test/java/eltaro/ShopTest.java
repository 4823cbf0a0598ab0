package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ShopTest extends PluginTest {

	@Test
	void buyItemSwitchedOffStaysOffAfterARestart() throws Exception {
		players("Bob");
		YamlConfiguration config = file("config.yml");
		config.set("Eltaro.shop.buy.Enable", false);
		config.save(new java.io.File("plugins/Eltaro/config.yml"));
		console.stop();
		start();
		String out = run("perm Bob eltaro.spieler", "join Bob", "Bob /shop", "show Bob");
		assertTrue(out.contains("open \"§6Shop\""), out);
		assertFalse(out.contains("open 3: DIAMOND"), out);
	}

	@Test
	void itemsBeyondTheThirdRowAreBoughtAndSold() {
		players("Bob");
		run("Admin /shop edit buy", "put Admin 30 DIAMOND 2 40", "close Admin", "Admin /shop edit sell", "put Admin 40 EMERALD 3 25", "close Admin");
		String out = run("Bob /shop", "click Bob 3", "click Bob 30");
		assertTrue(out.contains(said("Bob", "§aDu hast erfolgreich das Item gekauft.")), out);
		assertEquals(60, coins("Bob"));
		run("give Bob EMERALD 5", "Bob /shop", "click Bob 2", "click Bob 40", "show Bob");
		assertEquals(85, coins("Bob"));
		assertTrue(run("show Bob").contains("inventory 1: EMERALD x2"));
	}
}
