/*
 * Forwards a click on the brick named §7Grundstück (§e<price>§7) in the §6Shop menu to the
 * player's buyregion command. The price is read from Eltaro.buyregion.price at click time.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class gs implements Listener {

	@EventHandler
	public void onGSSelect(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6Shop")) {

			// Several listeners each cancel clicks in §6Shop; any one of them is enough to stop
			// items being moved.
			e.setCancelled(true);

			if (e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.BRICK) {

				int brp = Main.getPlugin().getConfig().getInt("Eltaro.buyregion.price");

				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Grundstück (§e" + brp + "§7)")) {
					p.performCommand("buyregion");
				}

			}
		}
		
		SB.updateScoreboard(p);

	}

}
