/*
 * When a player closes an inventory titled "Edit buy" or "Edit sell" (any case), each of its first
 * 45 slots is copied into the plugin config under a buy or sell path keyed by slot number plus
 * one. Occupied slots store the item's numeric type, amount and a price read from its display
 * name, and empty slots delete their entry. The config is saved to disk during the loop, and the
 * player then gets a confirmation message.
 */
package eltaro.shopEdit;

import eltaro.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class ShopEdit implements Listener{
	
	
	@EventHandler
	public void onShopEdit(InventoryCloseEvent e){
		Player p = (Player)e.getPlayer();
		
		if(e.getInventory().getTitle().equalsIgnoreCase("Edit buy")){
			
			// Slots 0 to 44 are read, so config keys run from 1 to 45; slot 0 is key 1 and slot 44
			// is key 45.
			for (int i = 0; i < 45; i++) {
				if(e.getInventory().getItem(i) != null){
					// The stored name is the material's constant name, not the item's display
					// name, which is used for the price.
					String name = ChatColor.stripColor(e.getInventory().getItem(i).getType().toString());
					
					Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".name", name);
					// The numeric type id and the data value in subid together identify the exact
					// item variant.
					Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".type", e.getInventory().getItem(i).getTypeId());
					Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".subid", e.getInventory().getItem(i).getData().getData());
					
					// The item's display name holds the price; without one, or with one that is no
					// number of up to nine digits, the default is 100
					if(e.getInventory().getItem(i).getItemMeta().getDisplayName() != null && ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()).matches("-?\\d{1,9}")){
					// The nine-digit cap keeps the parse inside int range, since 999999999 is
					// below 2147483647; a name "§a250" strips to "250" and stores 250, and "-5"
					// also matches, storing a negative price.
					int price = Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()));
					Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".price", price);
					}else{
						Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".price", 100);
					}
					Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1) + ".amount", e.getInventory().getItem(i).getAmount());
					
						}else{
							// Setting the slot path to null removes its whole section, so a slot
							// emptied since the last edit leaves no old name, type or price
							// behind.
							Main.getPlugin().getConfig().set("Eltaro.shop.buy." + (i+1), null);
						}
						// This save sits inside the loop, so the file is written once per slot, 45
						// times per close.
						Main.getPlugin().saveConfig();
		}
			
			p.sendMessage(Main.prefix + "§aDas Inventar wurde gespeichert. §7➟ Preis in der Config");
		
			
		}else if(e.getInventory().getTitle().equalsIgnoreCase("Edit sell")){
			
			
			// Sell entries store only type, money and amount, with no name or subid.
			for (int i = 0; i < 45; i++) {
				if(e.getInventory().getItem(i) != null){
					Main.getPlugin().getConfig().set("Eltaro.shop.sell." + (i+1) + ".type", e.getInventory().getItem(i).getTypeId());
					
					if(e.getInventory().getItem(i).getItemMeta().getDisplayName() != null && ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()).matches("-?\\d{1,9}")){
						int price = Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()));
						// The price is parsed as in the buy branch, but is stored under money
						// instead of price.
						Main.getPlugin().getConfig().set("Eltaro.shop.sell." + (i+1) + ".money", price);
					}else{
						Main.getPlugin().getConfig().set("Eltaro.shop.sell." + (i+1) + ".money", 100);
					}
					Main.getPlugin().getConfig().set("Eltaro.shop.sell." + (i+1) + ".amount", e.getInventory().getItem(i).getAmount());
					
						}else{
							Main.getPlugin().getConfig().set("Eltaro.shop.sell." + (i+1), null);
						}
						Main.getPlugin().saveConfig();
						}
			p.sendMessage(Main.prefix + "§aDas Inventar wurde gespeichert. §7➟ Preis in der Config");
			
			
			}
		
		}
		}
