/*
 * Drives the shop through the inherited test helpers. Each run call feeds scripted lines (joins,
 * slash commands, window clicks, inspections) and returns the text that is then searched for chat
 * lines, window contents and inventories. An Admin first fills the buy and sell tables through
 * their edit windows. Bob then opens /shop, picks a table by slot and clicks an entry. Balances
 * are read with coins and saved state with file, and Bob starts from 100 coins.
 */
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
		// The flag is written straight into the file on disk, so the plugin only sees it after the
		// stop and start below.
		config.set("Eltaro.shop.buy.Enable", false);
		config.save(new java.io.File("plugins/Eltaro/config.yml"));
		console.stop();
		start();
		String out = run("perm Bob eltaro.spieler", "join Bob", "Bob /shop", "show Bob");
		// Slot 3 of the main window is the diamond that opens the buy table (clicked in the next
		// test), and it must stay hidden after the restart.
		assertTrue(out.contains("open \"§6Shop\""), out);
		assertFalse(out.contains("open 3: DIAMOND"), out);
	}

	@Test
	void itemsBeyondTheThirdRowAreBoughtAndSold() {
		players("Bob");
		// Slots 30 and 40 lie in the fourth and fifth rows (30 / 9 = 3 and 40 / 9 = 4, counting
		// rows from 0), past the first three rows of 27 slots.
		run("Admin /shop edit buy", "put Admin 30 DIAMOND 2 40", "close Admin", "Admin /shop edit sell", "put Admin 40 EMERALD 3 25", "close Admin");
		String out = run("Bob /shop", "click Bob 3", "click Bob 30");
		assertTrue(out.contains(said("Bob", "§aDu hast erfolgreich das Item gekauft.")), out);
		// 100 − 40 for the entry of two diamonds = 60.
		assertEquals(60, coins("Bob"));
		run("give Bob EMERALD 5", "Bob /shop", "click Bob 2", "click Bob 40", "show Bob");
		// Selling three of the five emeralds for 25 gives 60 + 25 = 85 and leaves two.
		assertEquals(85, coins("Bob"));
		assertTrue(run("show Bob").contains("inventory 1: EMERALD x2"));
	}

	@Test
	void shopItemsHandOffToTheirCommands() {
		players("Bob");
		run("Admin /money set Bob 85000", "move Bob 20 70 20", "Bob /pos1", "move Bob 24 74 24", "Bob /pos2");
		String out = run("Bob /shop", "click Bob 7", "Bob /shop", "click Bob 6", "Bob /shop", "click Bob 8", "Bob /shop", "click Bob 5", "Bob /shop", "click Bob 15");
		assertTrue(out.contains(said("Bob", "§aDu hast das Extra-inv erfolgreich gekauft.")), out);
		assertTrue(out.contains(said("Bob", "§aHome gesetzt §8(24.0, 74.0, 24.0)")), out);
		assertTrue(out.contains(said("Bob", "§aDu hast das Team-inv erfolgreich gekauft und erstellt.")), out);
		assertEquals(20, file("regions.yml").getInt("Bob.minX"));
		// The five clicks must spend exactly the 85000 coins, and the region marked with /pos1 and
		// /pos2 is saved with its lowest x, 20.
		assertEquals(0, coins("Bob"));
		// Slot 14 buys the own world for 50000, after which slot 15 reloads it.
		run("Admin /money set Bob 50000", "Bob /shop", "click Bob 14");
		assertTrue(run("Bob /shop", "click Bob 15").contains(said("Bob", "§aWelt wurde neu geladen.")));
	}

	@Test
	void newWorldBoughtWhileStandingInTheOldOneStartsFresh() {
		players("Bob");
		run("Admin /money set Bob 100000", "Bob /shop", "click Bob 14", "Bob /wtp Bob", "block Bob_ownWorld 1 100 1 GOLD_BLOCK", "Bob /shop", "click Bob 14");
		// Buying again while Bob stands in the world must replace it, so the gold block placed at
		// 1 100 1 is gone.
		assertFalse(run("look Bob_ownWorld").contains("GOLD_BLOCK"));
	}

	@Test
	void clicksOutsideTheWindowOrInTheOwnInventoryBuyNothing() {
		players("Bob");
		run("Admin /shop edit buy", "put Admin 0 DIRT 2 5", "close Admin", "Admin /shop edit sell", "put Admin 0 STONE 64 7", "close Admin",
				"give Bob DIRT 2", "give Bob FEATHER", "give Bob STONE 128");
		// -999 is the slot Bukkit reports for a click outside the window; slot 3 opens the buy
		// table and slot 2 the sell table.
		String out = run("Bob /shop", "click Bob -999", "click Bob 19", "click Bob 3", "click Bob -999", "click Bob 45", "Bob /shop", "click Bob 2",
				"click Bob -999", "click Bob 0", "show Bob");
		assertFalse(out.contains("[error]"), out);
		assertTrue(out.contains("inventory 3: STONE x64"), out);
		// Only the one sale of 64 stone counted (100 + 7 = 107), and one stack of 64 of the 128
		// stone is left.
		assertEquals(107, coins("Bob"));
	}

	@Test
	void editInventoriesStoreItemsAmountsAndPrices() throws Exception {
		players("Bob");
		config("Eltaro.shop.buy.0.type", 3);
		config("Eltaro.shop.sell.0.type", 3);
		String out = run("Bob /shop edit buy", "Admin /shop edit buy", "put Admin 0 STONE 16 250", "put Admin 1 DIRT 3", "put Admin 2 SAND 1 Sand", "close Admin", "give Admin DIAMOND",
				"Admin /shop setprice 77", "show Admin");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
		assertTrue(out.contains(said("Admin", "§aDas Inventar wurde gespeichert. §7➟ Preis in der Config")), out);
		// setprice writes the price into the held item's name.
		assertTrue(out.contains("hand DIAMOND x1 \"77\""), out);
		YamlConfiguration config = file("config.yml");
		// The entry from slot 0 is saved under key 1 with type 1, the id of STONE. The DIRT and
		// SAND entries, given no price and the word Sand, both get 100.
		assertEquals(1, config.getInt("Eltaro.shop.buy.1.type"));
		assertEquals(16, config.getInt("Eltaro.shop.buy.1.amount"));
		assertEquals(250, config.getInt("Eltaro.shop.buy.1.price"));
		assertEquals(100, config.getInt("Eltaro.shop.buy.2.price"));
		assertEquals(100, config.getInt("Eltaro.shop.buy.3.price"));
		assertTrue(run("Admin /shop edit buy", "show Admin").contains("open 0: STONE x16 \"250\" [§e250 Coin(s)]"));
		assertTrue(run("close Admin", "Admin /shop edit sell", "show Admin").contains("open \"Edit sell\""));
	}

	@Test
	void heldStackIsSoldByTheSellTable() {
		players("Bob", "Eve");
		run("Admin /shop edit sell", "put Admin 0 SAND 1 Sand", "put Admin 1 STONE 10 30", "close Admin", "give Bob STONE 32", "give Eve STONE 5");
		// Bob sells one lot of 10 of his 32 stone for 30 (100 + 30 = 130, 22 left). Eve's 5 are
		// fewer than 10, so she keeps her 100.
		String out = run("Bob /sell", "Eve /sell", "show Bob");
		assertTrue(out.contains(said("Bob", "§aDu hast das Item für §e30 Coin(s) §averkauft.")), out);
		assertTrue(out.contains(said("Eve", "§cDu hast nicht genug Items!")), out);
		assertTrue(out.contains("hand STONE x22"), out);
		assertEquals(130, coins("Bob"));
		assertEquals(100, coins("Eve"));
	}
}
