/*
 * Handles the shop command. With no arguments it builds an 18-slot menu whose item names show
 * feature prices taken from the config, and opens it for the player. "edit buy" and "edit sell"
 * open 45-slot views of the configured shop entries, each shown as an item with its price.
 * "setprice <n>" renames the held item to the bare number. The last two both need eltaro.shop.edit
 * or eltaro.admin. The menu is built again on every call, from the current config and world data.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.WorldData;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMD_shop implements CommandExecutor {
	
	  /**
	   * Holds the most recently built menu. Each no-argument call replaces it.
	   */
	  Inventory shopinv = null;

	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;

		if(command.getName().equalsIgnoreCase("shop")) {	
			if(args.length == 0) {
				if(!p.hasPermission("eltaro.spieler") && !p.hasPermission("eltaro.shop")) {
					p.sendMessage(Main.noperm);
				} else {
					int time = Main.getPlugin().getConfig().getInt("Eltaro.fly.time");
	
					//Erstelle neues Inventar
			    	this.shopinv = p.getServer().createInventory(null, 18, "§6Shop");
					
					//Fly
					ItemStack fly = new ItemStack(Material.FEATHER);
					ItemMeta flym = fly.getItemMeta();
					int fp = Main.getPlugin().getConfig().getInt("Eltaro.fly.price");
					flym.setDisplayName("§7" + "Fly (" + time + " Sekunden)" + " (§e" + fp + "§7)");
					fly.setItemMeta(flym);
					
					//Booster
					ItemStack booster = new ItemStack(Material.BEACON);
					ItemMeta boosterMeta = booster.getItemMeta();
					boosterMeta.setDisplayName("§7Booster");
					ArrayList<String> boosterList = new ArrayList<String>();
					boosterList.add("§8➟ /booster");
					boosterMeta.setLore(boosterList);
					booster.setItemMeta(boosterMeta);
					
					//Sell
					ItemStack sell = new ItemStack(Material.REDSTONE);
					ItemMeta sellm = sell.getItemMeta();
					sellm.setDisplayName("§7Sell");
					sell.setItemMeta(sellm);
					
					//Buy
					ItemStack buy = new ItemStack(Material.DIAMOND);
					ItemMeta buym = buy.getItemMeta();
					buym.setDisplayName("§7Shop");
					buy.setItemMeta(buym);
					
					//Extrainv
					ItemStack inv = new ItemStack(Material.ENDER_CHEST);
					ItemMeta im = inv.getItemMeta();
					int ip = Main.getPlugin().getConfig().getInt("Eltaro.inv.price");
					im.setDisplayName("§7" + "Extrainv " + "(§e" + ip + "§7)");
					inv.setItemMeta(im);
					
					//Home
					ItemStack home = new ItemStack(Material.NETHER_STAR);
					ItemMeta hm = home.getItemMeta();
					int hp = Main.getPlugin().getConfig().getInt("Eltaro.sethome.price");
					hm.setDisplayName("§7Home" + " (§e" + hp + "§7)");
					home.setItemMeta(hm);
					
					//teaminv
					ItemStack tinv = new ItemStack(Material.CHEST);
					ItemMeta tinvm = tinv.getItemMeta();
					int tp = Main.getPlugin().getConfig().getInt("Eltaro.teaminv.price");
					tinvm.setDisplayName("§7Teaminv" + " (§e" + tp + "§7)");
					tinv.setItemMeta(tinvm);
					
					//grundst
					ItemStack br = new ItemStack(Material.BRICK);
					ItemMeta brm = br.getItemMeta();
					int brp = Main.getPlugin().getConfig().getInt("Eltaro.buyregion.price");
					brm.setDisplayName("§7Grundstück" + " (§e" + brp + "§7)");
					br.setItemMeta(brm);
					
					//buyworld
					ItemStack w = new ItemStack(Material.GRASS);
					ItemMeta wm = w.getItemMeta();
					int wp = Main.getPlugin().getConfig().getInt("Eltaro.buyworld.price");
					// getWorld finds only loaded worlds. The label says "neue Welt" only when the
					// player's <name>_ownWorld is loaded, and "eigene Welt" otherwise.
					if(Bukkit.getWorld( p.getName() + "_ownWorld") != null) {
						wm.setDisplayName("§7neue Welt" + " (§e" + wp + "§7)");
					} else {
						wm.setDisplayName("§7eigene Welt" + " (§e" + wp + "§7)");
					}
					w.setItemMeta(wm);
					
					//worldfix
					ItemStack fix = new ItemStack(Material.IRON_PICKAXE);
					ItemMeta fm = fix.getItemMeta();
					fm.setDisplayName("§8Welt fix");
					ArrayList<String> fl = new ArrayList<String>();
					fl.add("§7Falls deine Welt nicht lädt");
					fl.add("§7bzw. verfügbar ist, kannst");
					fl.add("§7du sie hier neu laden um Fehler zu");
					fl.add("§7beheben. (§8Die Welt könnte nicht");
					fl.add("§8auf dem neusten Stand sein§7)");
					fm.setLore(fl);
					fix.setItemMeta(fm);
					
					//Set items
					shopinv.setItem(0, fly);
					shopinv.setItem(9, booster);
					shopinv.setItem(2, sell);
					// getBoolean returns false for a missing key, so the buy item shows only when
					// the flag is explicitly true.
					if(Main.getPlugin().getConfig().getBoolean("Eltaro.shop.buy.Enable")) shopinv.setItem(3, buy);
					shopinv.setItem(5, br);
					shopinv.setItem(7, inv);
					shopinv.setItem(6, home);
					shopinv.setItem(8, tinv);
					shopinv.setItem(14, w);
					
					// The world data is reloaded so the allowTP check sees the current file. The
					// fix item appears only when some allowTP value exists for this player.
					WorldData.loadData();
					if(WorldData.getData().getString("Worlds." + p.getName() + ".allowTP") != null) {
						shopinv.setItem(15, fix);
					}
					
					//Open inv
					p.openInventory(this.shopinv);
				}
			} else if(args.length == 2) {
				// Any first argument other than edit or setprice, and any second argument to edit
				// other than buy or sell, passes this check but does nothing.
				if(!p.hasPermission("eltaro.shop.edit") && !p.hasPermission("eltaro.admin")) {
					p.sendMessage(Main.noperm);
				} else {
					if(args[0].equalsIgnoreCase("edit")) {
						if(args[1].equalsIgnoreCase("buy")) {
							Inventory inv = Bukkit.createInventory(null, 45, "Edit buy");
							
							// Entry i goes to slot i-1 of the 45-slot inventory (0 to 44). So
							// entries 1 to 45 fit, and entry 0, which would map to slot -1, is skipped.
							for(int i = 1; i <= 45; i++) {
								// An entry with no type key is skipped and its slot stays empty.
								// Amount, price and subid read as 0 when unset.
								if(Main.getPlugin().getConfig().getString("Eltaro.shop.buy." + i + ".type") != null) {
									int amount = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".amount");
									int price = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".price");
									int item = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".type");
									int subid = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".subid");
									
									ArrayList<String> pr = new ArrayList<String>();
									// The item is looked up by its numeric id and given the subid
									// as its data value. That legacy lookup is why the method
									// suppresses deprecation warnings.
									ItemStack x = new ItemStack(Material.getMaterial(item), amount, (short) subid);
									ItemMeta m = x.getItemMeta();
									
									// The display name is the bare price, e.g. 25, while the lore
									// shows it as "§e25 Coin(s)".
									m.setDisplayName(price + "");
									pr.add("§e" + price + " Coin(s)");
									m.setLore(pr);
									
									x.setItemMeta(m);
									
									int slot = i - 1;
									inv.setItem(slot, x);
								}
							}
							
							p.openInventory(inv);
						} else if(args[1].equalsIgnoreCase("sell")) {
							Inventory inv = Bukkit.createInventory(null, 45, "Edit sell");
							
							// Sell entries are laid out the same way, with entry i in slot i-1.
							// Their price comes from the .money key, and they have no subid.
							for(int i = 1; i <= 45; i++) {
								if(Main.getPlugin().getConfig().getString("Eltaro.shop.sell." + i + ".type") != null) {
									int amount = Main.getPlugin().getConfig().getInt("Eltaro.shop.sell." + i + ".amount");
									int price = Main.getPlugin().getConfig().getInt("Eltaro.shop.sell." + i + ".money");
									int item = Main.getPlugin().getConfig().getInt("Eltaro.shop.sell." + i + ".type");
									
									ArrayList<String> pr = new ArrayList<String>();
									ItemStack x = new ItemStack(Material.getMaterial(item), amount);
									ItemMeta m = x.getItemMeta();
									pr.add("§e" + price + " Coin(s)");
									m.setLore(pr);
									m.setDisplayName(price + "");
									
									x.setItemMeta(m);
									
									int slot = i - 1;
									inv.setItem(slot, x);
								}
							}
							
							p.openInventory(inv);
						}
					} else if(args[0].equalsIgnoreCase("setprice")) {
						// An empty hand is refused. Otherwise a non-numeric price makes parseInt
						// throw and the item stays unchanged.
						if(!(p.getItemInHand().getType() == Material.AIR)) {
							int amount = Integer.parseInt(args[1]);
							ItemStack item = p.getItemInHand();
							ItemMeta meta = item.getItemMeta();
							// Example: "/shop setprice 25" names the held item "25", the same form
							// the edit views use for prices.
							meta.setDisplayName(amount + "");
							item.setItemMeta(meta);
							// The edited stack is put back in the hand so the player's inventory
							// shows the new name.
							p.setItemInHand(item);
						} else {
							p.sendMessage(Main.prefix + "§cDu hast kein Item in der Hand.");
						}
					}
				}
			}
		}
		
		return false;
	}
	
}
