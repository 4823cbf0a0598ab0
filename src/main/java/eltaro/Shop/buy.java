/*
 * Runs the coin shop's buy menu in two click handlers that share the config entries
 * Eltaro.shop.buy.<slot>. Clicking the diamond named §7Shop in the §6Shop inventory builds a
 * 45-slot §6Buy inventory from those entries, and each item shows its price in the lore. A click
 * inside §6Buy finds the matching entry and deducts its price from Eltaro.Player.<name>.money. It
 * then hands out a fresh stack. Every click in either menu is cancelled, so items cannot be taken
 * out.
 */
package eltaro.Shop;

import eltaro.main.Main;
import eltaro.main.SB;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class buy implements Listener {

	/**
	 * Holds the last built buy menu; it is replaced on every open and shared by all players of
	 * this listener instance.
	 */
	Inventory buyinv;

	@EventHandler
	public void onClickBuyShop(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6Shop")) {

			e.setCancelled(true);

			// A raw slot below the inventory size limits the check to the top menu and ignores
			// clicks in the player's own inventory below it.
			if (e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.DIAMOND) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7Shop")) {

					buyinv = p.getServer().createInventory(null, 45, "§6Buy");

					// Config slot i is placed at inventory index i - 1, so slot 1 fills the first
					// cell and slot 45 the last of the 45 cells.
					for (int i = 0; i <= 45; i++) {

						// An entry exists only when its type key is set; the type is a numeric
						// material id handed to Material.getMaterial.
						if (Main.getPlugin().getConfig().getString("Eltaro.shop.buy." + i + ".type") != null) {

							int amount = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".amount");
							int price = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".price");
							int item = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".type");
							int subid = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".subid");
							String name = Main.getPlugin().getConfig().getString("Eltaro.shop.buy." + i + ".name");

							ArrayList<String> pr = new ArrayList<>();

							// subid becomes the stack's damage value, which selects the variant of
							// the material.
							ItemStack x = new ItemStack(Material.getMaterial(item), amount, (short) subid);
							ItemMeta m = x.getItemMeta();
							m.setDisplayName("§8" + name);
							pr.add("§e" + price + " Coin(s)");

							m.setLore(pr);
							x.setItemMeta(m);

							buyinv.setItem(i - 1, x);

						}
					}

					p.closeInventory();
					p.openInventory(buyinv);

				}
			}
		}
	}

	@EventHandler
	public void onClickBuy(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§6Buy")) {

			e.setCancelled(true);

			// A click is matched to config slots 1 to 45 by material and stack amount alone, so
			// two slots with the same type and amount both fire.
			for (int i = 1; i <= 45; i++) {

				int m = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".type");
				int a = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".amount");
				int subid = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".subid");

				if (e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType() == Material.getMaterial(m)) {

					if (e.getCurrentItem().getAmount() == a) {

						// Holders of "eltaro.buy.free" get the item without any balance check
						// or deduction.
						if (!p.hasPermission("eltaro.buy.free")) {

							int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
							int price = Main.getPlugin().getConfig().getInt("Eltaro.shop.buy." + i + ".price");

							// Example: a balance of 100 and a price of 30 saves 70 before the item
							// is given, while a balance of 20 gets only the refusal.
							if (moneyp >= price) {

								int moneyend = moneyp - price;

								Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", moneyend);
								Main.getPlugin().saveConfig();
								p.getInventory().addItem(new ItemStack(Material.getMaterial(m), a, (short) subid));
								p.sendMessage(Main.prefix + "§aDu hast erfolgreich das Item gekauft.");

							} else {
								p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins um dieses Item zu kaufen!");
							}

						} else {
							p.getInventory().addItem(new ItemStack(Material.getMaterial(m), a, (short) subid));
							p.sendMessage(Main.prefix + "§aDu hast erfolgreich das Item gekauft.");

						}

					}

				}
			}
		}

		// This runs for every click in any inventory, so the clicker's scoreboard picks up a
		// changed balance.
		SB.updateScoreboard(p);

	}
}
