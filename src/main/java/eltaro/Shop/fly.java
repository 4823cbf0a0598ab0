/*
 * Sells timed flight from the §6Shop menu. Clicking the feather whose name shows the configured
 * duration and price takes Eltaro.fly.price coins. It records the duration and name under
 * Eltaro.fly.player.*, saves them and enables flight. Holders of eltaro.fly.free skip the balance
 * check and payment but get the same records.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class fly implements Listener {

	@EventHandler
	public void onFlySelect(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		int time = Main.getPlugin().getConfig().getInt("Eltaro.fly.time");

		if (e.getInventory().getName().equalsIgnoreCase("§6Shop")) {

			e.setCancelled(true);

			if (e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.FEATHER) {

				int fp = Main.getPlugin().getConfig().getInt("Eltaro.fly.price");
				
				// The expected name is rebuilt from the current config; for example, time 60 and
				// price 500 give §7Fly (60 Sekunden) (§e500§7), compared ignoring case.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Fly (" + time + " Sekunden) (§e" + fp + "§7)")) {
					
					int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
					int pricefly = Main.getPlugin().getConfig().getInt("Eltaro.fly.price");

					if (!p.hasPermission("eltaro.fly.free")) {

						// Example: 800 coins and a price of 500 leave 300, while 400 coins only
						// get the refusal with the price shown.
						if (moneyp >= pricefly) {

							int moneyend = moneyp - pricefly;

							Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);

							// Setting the time overwrites any stored value, so a second purchase
							// resets the duration to the full amount instead of adding to it.
							Main.getPlugin().getConfig().set("Eltaro.fly.player.time." + p.getName(), time);
							Main.getPlugin().getConfig().set("Eltaro.fly.player.name." + p.getName(), p.getName());

							Main.getPlugin().saveConfig();

							p.setAllowFlight(true);
							p.closeInventory();
							p.sendMessage(Main.prefix + "§aDu hast Fly erfolgreich für " + time + " Sekunden gekauft.");
						} else {
							p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins um Fly zu kaufen (§e" + pricefly + "§c)!");
						}
					} else {
						Main.getPlugin().getConfig().set("Eltaro.fly.player.time." + p.getName(), time);
						Main.getPlugin().getConfig().set("Eltaro.fly.player.name." + p.getName(), p.getName());

						Main.getPlugin().saveConfig();

						p.setAllowFlight(true);
						p.closeInventory();
						p.sendMessage(Main.prefix + "§aDu hast Fly erfolgreich für " + time + " Sekunden gekauft.");
					}

				}

			}
		}
		
		// The refresh runs for every inventory click, which keeps the balance display current
		// after a purchase.
		SB.updateScoreboard(p);

	}

}
