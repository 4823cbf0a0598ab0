/*
 * Checks the chest event. A chest on an emerald block opens a menu that uses a ticket to start the
 * event, the drop table in ChestEvent.yml decides what falls, picked-up coin nuggets are credited,
 * and only an admin may break the chest. The villager spawned by /villager opens the same menu.
 */
package eltaro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ChestEventTest extends PluginTest {

	/** The event chest stands on an emerald block at 10 70 10. */
	private void eventChest() {
		run("block world 10 69 10 EMERALD_BLOCK", "place Admin CHEST 10 70 10");
	}

	@Test
	void ticketStartsTheEventAndPickedUpCoinsAreCredited() throws Exception {
		players("Bob");
		eventChest();
		YamlConfiguration table = file("ChestEvent.yml");
		// Clearing Drop.Items first leaves a single entry, so every drop is the same single item
		// titled 7 Coin(s).
		table.set("Drop.Items", null);
		table.set("Drop.Items.0.id", 371);
		table.set("Drop.Items.0.amount", 1);
		table.set("Drop.Items.0.title", "7 Coin(s)");
		table.save(new java.io.File("plugins/Eltaro/ChestEvent.yml"));

		String out = run("Admin /event ticket Bob 1", "rightclick Bob 10 70 10", "show Bob");
		// Slot 13 of the menu shows the start item together with Bob's one ticket.
		assertTrue(out.contains("open 13: NETHER_STAR x1 \"§eStarte Event\" [§7Tickets: §8(§71§8)]"), out);
		// Clicking a nether star in Bob's own inventory adds no ticket, so the file still holds 1.
		run("give Bob NETHER_STAR", "click Bob 27");
		assertEquals(1, file("ChestEvent.yml").getInt("Player.Bob.Tickets"));
		out = run("click Bob 13", "Admin /event Bob", "tick 300", "look world");
		assertTrue(out.contains(said("Admin", "§eBob §astartet ein Event! §7--> /event Bob")), out);
		assertTrue(out.contains(said("Admin", "§aDu bist nun bei §eBob§a.")), out);
		// During 300 ticks at least 18 drops fall, each as its own item entity, and starting the
		// event used up the ticket.
		int drops = count(out, "GOLD_NUGGET x1 \"7 Coin(s)\"");
		assertTrue(drops >= 18, out);
		assertEquals(drops, count(out, "Item at "), out);
		assertEquals(0, file("ChestEvent.yml").getInt("Player.Bob.Tickets"));

		// an item named like a coin in an anvil is no coin
		ItemStack forged = new ItemStack(Material.GOLD_NUGGET);
		ItemMeta meta = forged.getItemMeta();
		meta.setDisplayName("50 Coin(s)");
		forged.setItemMeta(meta);
		World world = console.getServer().getWorld("world");
		world.dropItemNaturally(new Location(world, 10, 70, 10), forged);
		run("pickup Bob");
		// Only the real drops pay, at 7 each on top of the starting 100; the renamed 50-coin
		// nugget adds nothing.
		assertEquals(100 + 7 * drops, coins("Bob"));
	}

	@Test
	void eventChestNeedsATicketAndGoesWhenBroken() {
		players("Bob");
		eventChest();
		// Bob has no ticket and his break is cancelled, while Admin's break removes the chest from
		// the stored list.
		String out = run("rightclick Bob 10 70 10", "click Bob 13", "break Bob 10 70 10", "break Admin 10 70 10");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht genug Tickets!")), out);
		assertTrue(out.contains(said("Bob", "§cDu darfst diese Chest nicht abbauen.") + "\n(cancelled)"), out);
		assertTrue(out.contains(said("Admin", "§aChest entfernt.")), out);
		assertTrue(file("ChestEvent.yml").getStringList("Chests.Location.List").isEmpty());
	}

	@Test
	void eventVillagerOpensTheMenu() {
		players("Bob");
		// Bob lacks the permission, so only Admin's villager exists. Bob's right click on it is
		// cancelled and opens the §6ChestEvent menu showing his two tickets.
		String out = run("Bob /villager", "Admin /villager", "move Admin 50 70 50", "Admin /event ticket Bob 2", "useentity Bob", "show Bob");
		assertTrue(out.contains(said("Bob", "§cDu hast nicht die Berechtigung um die durchzuführen!")), out);
		assertTrue(out.contains("(cancelled)"), out);
		assertTrue(out.contains("open \"§6ChestEvent\""), out);
		assertTrue(out.contains("[§7Tickets: §8(§72§8)]"), out);
	}
}
