/*
 * Cancels every click in the "§6Shop" inventory, runs the player's sethome command when the
 * clicked nether star carries the configured price in its name, and refreshes the scoreboard after
 * any click.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class sethome implements Listener{
@EventHandler
public void onHomeSelect(InventoryClickEvent e){
	Player p=(Player) e.getWhoClicked();
	if(e.getInventory().getName().equalsIgnoreCase("§6Shop")){
		e.setCancelled(true);
		if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.NETHER_STAR){
			int hp=Main.getPlugin().getConfig().getInt("Eltaro.sethome.price");
			// The price is read on each click, so the name must match the current config value; a
			// price of 100 needs "§7Home (§e100§7)".
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Home (§e"+hp+"§7)")){
				p.performCommand("sethome");
			}	
		}
		
	 
	}
	SB.updateScoreboard(p);
}
}
