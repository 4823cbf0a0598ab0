/*
 * Sends a click on the ender chest in the §6Shop menu to the player's buyinv command. The item's
 * name must match one built from the current Eltaro.inv.price, ignoring case. An item named with
 * an older price no longer triggers it.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class extrainv implements Listener {

	@EventHandler
	public void onExtraInvSelect(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6Shop")) {

			e.setCancelled(true);
			
			if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.ENDER_CHEST)
			{
				
				int ip = Main.getPlugin().getConfig().getInt("Eltaro.inv.price");
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Extrainv (§e" + ip +"§7)"))
				{
					p.performCommand("buyinv");
				}
				
			}
		}
		
		SB.updateScoreboard(p);

	}

}
