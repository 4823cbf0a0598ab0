/*
 * Cancels every click in an inventory titled "§6TPA", so its items cannot be moved. A click on an
 * item of material 397 makes the clicker run "tpa" with that item's display name.
 */
package eltaro.tpa;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class TPA_Events implements Listener {

	@EventHandler
			public void ClickTpa(InventoryClickEvent e){
	Player p = (Player)e.getWhoClicked();
	if(e.getInventory().getTitle().equalsIgnoreCase("§6TPA")){
		e.setCancelled(true);
		// Clicking a player head sends a TPA request to the player named on it
		if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.getMaterial(397)){
			// Color codes are stripped so the command receives the bare name.
			String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
			p.performCommand("tpa " + name);
		}
	}
	}
	
}
