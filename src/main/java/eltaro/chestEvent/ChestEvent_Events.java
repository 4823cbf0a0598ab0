/*
 * Handles event chests: a chest placed on an emerald block by a player with eltaro.setEventChest
 * or eltaro.admin is stored as "x,y,z" in Chests.Location.List. Right-clicking a listed chest
 * opens the ChestEvent menu, whose nether star spends one ticket and starts an event. Breaking a
 * listed chest needs eltaro.removeEventChest or eltaro.admin. Picked-up event drops named
 * "Coin(s)" or "Ticket(s)" are credited to money in the main config or to tickets in
 * ChestEvent_Data.
 */
package eltaro.chestEvent;

import eltaro.main.Main;
import eltaro.main.SB;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class ChestEvent_Events implements Listener {
	
	@EventHandler
	public void onPlaceChest(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		
		if(e.getBlock().getType() == Material.CHEST) {
			if(e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getType() == Material.EMERALD_BLOCK) {
				if(p.hasPermission("eltaro.setEventChest") || p.hasPermission("eltaro.admin")) {
					//Berechtiget
					ChestEvent_Data.loadData();
					List<String> list = ChestEvent_Data.getData().getStringList("Chests.Location.List");
					// The key holds only block coordinates and no world name, so the same
					// coordinates in any world match one entry; a chest at 10,64,-3 gives
					// "10,64,-3".
					String loc = e.getBlock().getLocation().getBlockX() + "," + e.getBlock().getLocation().getBlockY() + "," + e.getBlock().getLocation().getBlockZ();
					// A location already in the list is not added twice, but the confirmation
					// message is still sent.
					if(list.contains(loc)) {
						
					}else {
						list.add(loc);
						ChestEvent_Data.getData().set("Chests.Location.List", list);
						ChestEvent_Data.saveData();
						
					}
					
					p.sendMessage(Main.prefix + "§aChest erstellt.");
					
				}else {
					//Keine Berechtigung
				}
			}else {
				
			}
		}
	}
	
	@EventHandler
	public void onBreakChest(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		if(e.getBlock().getType() == Material.CHEST) {
			if(e.getBlock().getLocation().subtract(0, 1, 0).getBlock().getType() == Material.EMERALD_BLOCK) {
					ChestEvent_Data.loadData();
					List<String> list = ChestEvent_Data.getData().getStringList("Chests.Location.List");
					String loc = e.getBlock().getLocation().getBlockX() + "," + e.getBlock().getLocation().getBlockY() + "," + e.getBlock().getLocation().getBlockZ();
					// Chests not in the list break normally even on an emerald block; only listed
					// ones need the remove permission.
					if(list.contains(loc)) {
						if(p.hasPermission("eltaro.removeEventChest") || p.hasPermission("eltaro.admin")) {
							list.remove(loc);
							ChestEvent_Data.getData().set("Chests.Location.List", list);
							ChestEvent_Data.saveData();
							p.sendMessage(Main.prefix + "§aChest entfernt.");
						}else {
							p.sendMessage(Main.prefix + "§cDu darfst diese Chest nicht abbauen.");
							e.setCancelled(true);
						}
					}
			}
		}
	}
	
	@EventHandler
	public void onOpenChest(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getClickedBlock().getType() == Material.CHEST) {
				ChestEvent_Data.loadData();
				List<String> list = ChestEvent_Data.getData().getStringList("Chests.Location.List");
				String loc = e.getClickedBlock().getLocation().getBlockX() + "," + e.getClickedBlock().getLocation().getBlockY() + "," + e.getClickedBlock().getLocation().getBlockZ();
				// Only list membership is checked here, not the emerald block, and cancelling
				// keeps the chest's own inventory from opening.
				if(list.contains(loc)) {
					e.setCancelled(true);
					ChestEvent_Methods.openMenu(p);
				}
			}
		}
	}
	
	@EventHandler
	public void onClickInv(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getTitle().equalsIgnoreCase("§6ChestEvent")) {
			// Every click while this menu is open is cancelled, including clicks in the player's
			// own inventory below it, because the title check covers the whole view.
			e.setCancelled(true);
			if(e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.NETHER_STAR) {
				p.closeInventory();
				ChestEvent_Data.loadData();
				int amount = ChestEvent_Data.getData().getInt("Player." + p.getName() + ".Tickets");
				
				if(amount > 0) {
					// Example: 3 tickets become 2 and are saved before the event starts; with 0
					// the player only gets a message.
					amount = amount - 1;
					ChestEvent_Data.getData().set("Player." + p.getName() + ".Tickets", amount);
					ChestEvent_Data.saveData();
					// The event location is the block in the player's line of sight, up to 10
					// blocks away.
					ChestEvent_Methods.startEvent(p, p.getTargetBlock(null, 10).getLocation());
				}else {
					p.sendMessage(Main.prefix + "§cDu hast nicht genug Tickets!");
				}
			}
		}
	}
	
	@EventHandler
	public void onPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		ItemStack i = e.getItem().getItemStack();
		
		// Only named items that the event dropped can be coins or tickets
		if(!ChestEvent_Methods.Drops.remove(e.getItem()) || !i.hasItemMeta() || !i.getItemMeta().hasDisplayName()) {
			return;
		}
		
		if(i.getItemMeta().getDisplayName().contains("Coin(s)")) {
			int money = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
			// The count is the first space-separated word of the display name, so "50 Coin(s)"
			// adds 50.
			int amount = Integer.parseInt(i.getItemMeta().getDisplayName().split(" ")[0]);
			money = money + amount;
			Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", money);
			Main.getPlugin().saveConfig();
			SB.updateScoreboard(p);
			e.setCancelled(true);
			// The pickup is cancelled and the item is moved to y = -1 at 0,0 in the player's
			// world; its Drops entry was already removed, so it cannot be credited again.
			e.getItem().teleport(new Location(p.getWorld(), 0, -1, 0));
		}
		if(i.getItemMeta().getDisplayName().contains("Ticket(s)")) {
			int amount = Integer.parseInt(i.getItemMeta().getDisplayName().split(" ")[0]);
			ChestEvent_Data.loadData();
			int tickets = ChestEvent_Data.getData().getInt("Player." + p.getName() + ".Tickets");
			tickets = tickets + amount;
			ChestEvent_Data.getData().set("Player." + p.getName() + ".Tickets", tickets);
			ChestEvent_Data.saveData();
			e.setCancelled(true);
			e.getItem().teleport(new Location(p.getWorld(), 0, -1, 0));
		}
		
		
		
	}
}
