/*
 * Cancels every click in the "§6Shop" inventory, runs "teaminv create" when the clicked chest
 * carries the configured Eltaro.teaminv.price in its name, and refreshes the scoreboard after any
 * click.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class teaminv implements Listener{
@EventHandler
public void onTeamInvSelect(InventoryClickEvent e){
	Player p=(Player) e.getWhoClicked();
	if(e.getInventory().getName().equalsIgnoreCase("§6Shop")){
		e.setCancelled(true);
		if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.CHEST){
			int tp=Main.getPlugin().getConfig().getInt("Eltaro.teaminv.price");
			// As with the home button, a price of 250 needs the display name "§7Teaminv
			// (§e250§7)".
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Teaminv (§e"+tp+"§7)")){
				p.performCommand("teaminv create");	
			}	
		}
	}
	SB.updateScoreboard(p);
}
}
