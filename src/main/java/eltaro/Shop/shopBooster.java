/*
 * Cancels every click in the inventory titled §6Shop, so nothing can be taken out of it. A click
 * on a beacon named §7Booster in the shop's own slots makes the clicker run the booster command.
 */
package eltaro.Shop;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class shopBooster implements Listener {

	@EventHandler
	public void onBoosterSelect(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6Shop")) {

			e.setCancelled(true);

			// A raw slot below the inventory size lies in the shop itself, not in the player's
			// inventory shown beneath it.
			if (e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.BEACON) {

				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Booster")) {
					// The booster menu is handed off to the "booster" command.
					p.performCommand("booster");
				}

			}
		}

	}

}
