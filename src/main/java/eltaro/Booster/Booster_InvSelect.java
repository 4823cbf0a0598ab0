/*
 * Handles clicks in the chest menu titled "§eBooster" that Booster_Methods.openBoosterMenu builds,
 * and maps the clicked item's material to one of four boosters. Each branch closes the menu and
 * refuses if that booster's shared static flag in Booster_Methods is already set. Players with a
 * free or admin permission start the booster at no cost. Everyone else pays the configured price
 * from a coin balance kept in the plugin config, and the booster starts only after the new balance
 * is saved.
 */
package eltaro.Booster;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Booster_InvSelect implements Listener {

	@EventHandler
	public void onSelectBooster(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		// The menu is recognised only by its title, ignoring case, so this string must stay equal
		// to the one passed to Bukkit.createInventory in openBoosterMenu.
		if(e.getInventory().getName().equalsIgnoreCase("§eBooster")) {
			// Cancelling comes before the slot check below, so while the menu is open no item can
			// be taken or moved, even in the player's own inventory.
			e.setCancelled(true);
			
			// Clicks outside the inventory have no item, and clicks in the player's own inventory
			// below the menu choose no booster
			if(e.getCurrentItem() == null || e.getRawSlot() >= e.getInventory().getSize()) {
				return;
			}
			
			// Branches key on material, not slot, so they must match the items openBoosterMenu
			// places: wood axe, cooked beef, diamond boots and feather.
			if(e.getCurrentItem().getType() == Material.WOOD_AXE) {
				// Closing happens before any check, so the menu also closes when the booster is
				// already active or the player cannot pay.
				p.closeInventory();
				
				// The flag is global, so a booster started by one player blocks every other player
				// from starting it until its timer clears the flag.
				if(Booster_Methods.treeCutter == false) {
					// Either permission skips the balance check and deduction entirely.
					if(p.hasPermission("eltaro.booster.free") || p.hasPermission("eltaro.admin")) {
						Booster_Methods.startBoosterTreeCutter(Main.getPlugin().getConfig().getInt("Eltaro.Booster.TreeCutter.time"), p);
						
					}else {
						// The balance is stored under the player's name. Bukkit's getInt returns 0
						// for a missing path, so a player with no entry can only buy a booster
						// priced at 0 or less.
						int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
						int price = Main.getPlugin().getConfig().getInt("Eltaro.Booster.TreeCutter.price");
						
						// An exact balance is enough: with 100 coins and a price of 100, the check
						// passes and 0 is stored.
						if(moneyp >= price) {
							int moneyend = moneyp - price;
							
							Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);
							// The deduction is written to disk before the booster starts.
							Main.getPlugin().saveConfig();
							// The duration is in seconds; startBoosterTreeCutter turns it into
							// server ticks.
							Booster_Methods.startBoosterTreeCutter(Main.getPlugin().getConfig().getInt("Eltaro.Booster.TreeCutter.time"), p);
							
						}else {
							p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins!");
						}
					}
				}else {
					p.sendMessage(Main.prefix + "§cDieser Booster ist bereits aktiviert.");
				}
			}else if(e.getCurrentItem().getType() == Material.COOKED_BEEF) {
				p.closeInventory();
				
				if(Booster_Methods.noFood == false) {
					if(p.hasPermission("eltaro.booster.free") || p.hasPermission("eltaro.admin")) {
						Booster_Methods.startBoosterNoFood(Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFood.time"), p);
						
					}else {
						int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
						int price = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFood.price");
						
						if(moneyp >= price) {
							int moneyend = moneyp - price;
							
							Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);
							Main.getPlugin().saveConfig();
							Booster_Methods.startBoosterNoFood(Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFood.time"), p);
							
						}else {
							p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins!");
						}
					}
				}else {
					p.sendMessage(Main.prefix + "§cDieser Booster ist bereits aktiviert.");
				}
			}else if(e.getCurrentItem().getType() == Material.DIAMOND_BOOTS) {
				p.closeInventory();
				
				if(Booster_Methods.noFallDamage == false) {
					if(p.hasPermission("eltaro.booster.free") || p.hasPermission("eltaro.admin")) {
						Booster_Methods.startBoosterNoFallDamage(Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFallDamage.time"), p);
						
					}else {
						int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
						int price = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFallDamage.price");
						
						if(moneyp >= price) {
							int moneyend = moneyp - price;
							
							Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);
							Main.getPlugin().saveConfig();
							Booster_Methods.startBoosterNoFallDamage(Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFallDamage.time"), p);
							
						}else {
							p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins!");
						}
					}
				}else {
					p.sendMessage(Main.prefix + "§cDieser Booster ist bereits aktiviert.");
				}
			}else if(e.getCurrentItem().getType() == Material.FEATHER) {
				p.closeInventory();
				
				if(Booster_Methods.fly == false) {
					if(p.hasPermission("eltaro.booster.free") || p.hasPermission("eltaro.admin")) {
						Booster_Methods.startBoosterFly(Main.getPlugin().getConfig().getInt("Eltaro.Booster.Fly.time"), p);
						
					}else {
						int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
						int price = Main.getPlugin().getConfig().getInt("Eltaro.Booster.Fly.price");
						
						if(moneyp >= price) {
							int moneyend = moneyp - price;
							
							Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);
							Main.getPlugin().saveConfig();
							Booster_Methods.startBoosterFly(Main.getPlugin().getConfig().getInt("Eltaro.Booster.Fly.time"), p);
							
						}else {
							p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins!");
						}
					}
				}else {
					p.sendMessage(Main.prefix + "§cDieser Booster ist bereits aktiviert.");
				}
			}
			
			// Runs for every menu click that gets past the early return, including clicks on the
			// info star or empty menu slots that match no branch.
			SB.updateScoreboard(p);
		}
	}

}
