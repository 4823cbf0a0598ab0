/*
 * Builds and handles a sell menu for the shop. Clicking a redstone item named "§7Sell" in the
 * "§6Shop" inventory fills a 45-slot "§6Sell" inventory from the config entries under
 * Eltaro.shop.sell.<key>, each showing the item and its amount, with the price in the lore.
 * Clicking inside that inventory finds the entry whose type matches the clicked material, removes
 * that amount from one stack in the player's inventory, and adds the price to the player's money
 * in the config. Both handlers cancel clicks so nothing can be taken out of these menus.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class sell implements Listener{
/**
 * Rebuilt from the config each time the Sell button is clicked, so config edits show up on the
 * next open.
 */
Inventory sellinv;
Inventory sellinvsell;
@EventHandler
public void onClickSellInv(InventoryClickEvent e){
	Player p=(Player) e.getWhoClicked();
	if(e.getInventory().getName().equalsIgnoreCase("§6Shop")){
		e.setCancelled(true);
		
		if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.REDSTONE && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Sell")){
			sellinv=p.getServer().createInventory(null, 45, "§6Sell");
			// Config key i lands in slot i-1, so key 1 fills slot 0 and key 45 fills slot 44.
			for(int i=0;i<=45;i++){
				// Keys with no type are skipped, and their slots stay empty.
				if(Main.getPlugin().getConfig().getString("Eltaro.shop.sell."+i+".type") != null){
					int amount=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+i+".amount");
					int price=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+i+".money");
					// The type is stored as a numeric material id and resolved with
					// Material.getMaterial(int).
					int item=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+i+".type");
					ArrayList<String> pr = new ArrayList<String>();
					ItemStack x= new ItemStack(Material.getMaterial(item), amount);
					ItemMeta m =x.getItemMeta();
					pr.add("§e"+price+" Coin(s)");
					m.setLore(pr);
					x.setItemMeta(m);
					int slot = i-1;
					sellinv.setItem(slot, x);
					
					
				}
			}
			// The shop menu is closed before the sell menu opens in its place.
			p.closeInventory();
			p.openInventory(sellinv);
		}
	}
}
@EventHandler
public void onClickSell(InventoryClickEvent e){
	Player p=(Player) e.getWhoClicked();
	int x=0;
	if(e.getInventory().getName().equalsIgnoreCase("§6Sell")){
		e.setCancelled(true);
		// Only keys 1 to 45 are searched, and a later matching key overwrites an earlier one, so
		// the highest key with that material wins; with no match x stays 0.
		for(int i=1;i<=45;i++){
			
				int m=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+i+".type");
				if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.getMaterial(m)){
					x=i;
				}
		
		
			
		}
		// With no match, x is 0, so these values come from the key 0 entry.
		int type=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".type");
		int a=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".amount");
		// Stacks are not combined; the first stack of that type holding at least a items is used.
		// For example, with a = 16 and stacks of 10 and then 20, the 10 is skipped and the 20
		// drops to 4.
		for(ItemStack stack : p.getInventory().getContents()){
			if(stack != null && stack.getType() == Material.getMaterial(type)){
				if(stack.getAmount() >= a){
					// A stack of exactly a items is cleared by index with setItem(..., null)
					// instead of being set to zero.
					if(stack.getAmount()!=a){
						stack.setAmount(stack.getAmount() - a);
						int moneyp=Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
						int money=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".money");
						// The balance is read, increased and written back to the config, then
						// saved at once.
						int moneyend= money+moneyp;
						Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money",moneyend);
						Main.getPlugin().saveConfig();
						p.sendMessage(Main.prefix+"§aDu hast das Item für §e"+money+" Coin(s) §averkauft.");	
						break;
					}else{p.getInventory().setItem(Arrays.asList(p.getInventory().getContents()).indexOf(stack), null);
					int moneyp=Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
					int money=Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".money");
					int moneyend= money+moneyp;
					Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money",moneyend);
					Main.getPlugin().saveConfig();
					p.sendMessage(Main.prefix+"§aDu hast das Item für §e"+money+" Coin(s) §averkauft.");	
					break;
				}
				}
			}
		}	
	}
	// Runs after every inventory click, not only clicks in the sell menu.
	SB.updateScoreboard(p);
}
}
