/*
 * Runs the chest event. openMenu shows a 27-slot menu with the player's ticket count. startEvent
 * announces the event to all online players, schedules a green firework after 160 ticks, and
 * schedules six drops every 20 ticks from tick 200 to tick 300. Each drop scatters three to five
 * random configured items near the location, with a red firework for each item. The dropped
 * entities go into the shared Drops list, which the pickup handler in ChestEvent_Events consumes.
 */
package eltaro.chestEvent;

import eltaro.main.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class ChestEvent_Methods {
	/**
	 * A player is added here when their event starts, and only the last drop task, at tick 300,
	 * removes them.
	 */
	public static ArrayList<Player> EventList = new ArrayList<Player>();
	// The items the event dropped; only these count as coins or tickets when picked up
	public static ArrayList<Item> Drops = new ArrayList<Item>();
	public static void openMenu(Player p) {
		ChestEvent_Data.loadData();
		// The click handler finds this menu by the title "§6ChestEvent", compared ignoring case.
		Inventory inv = Bukkit.createInventory(null, 27, "§6ChestEvent");
		
		ItemStack glass = new ItemStack(Material.getMaterial(160), 1, (short)7);
		ItemMeta glassMeta = glass.getItemMeta();
		glassMeta.setDisplayName("-");
		glass.setItemMeta(glassMeta);
		
		ItemStack start = new ItemStack(Material.NETHER_STAR);
		ItemMeta sm = start.getItemMeta();
		sm.setDisplayName("§eStarte Event");
		ArrayList<String> sl = new ArrayList<String>();
		sl.add("§7Tickets: §8(§7" + ChestEvent_Data.getData().getInt("Player." + p.getName() + ".Tickets") + "§8)");
		sm.setLore(sl);
		start.setItemMeta(sm);
		
		// Slots 0-8 are the top row and 18-26 the bottom row of the 3x9 menu; the star sits in the
		// center slot, 13.
		for(int i = 0; i<= 8; i++) {
			inv.setItem(i, glass);
		}
		for(int i = 18; i <= 26; i++) {
			inv.setItem(i, glass);
		}
		inv.setItem(13, start);
		p.openInventory(inv);
	}
	
	public static void startEvent(Player p, Location loc) {
		for(Player pall : Bukkit.getOnlinePlayers()) {
			pall.sendMessage(Main.prefix + "§e" + p.getName() + " §astartet ein Event! §7--> /event " + p.getName());
			pall.playSound(pall.getLocation(), Sound.LEVEL_UP, 1, 1);
		}
		//Hier Firework spawnen
		EventList.add(p);
		// Delays are in server ticks; at 20 ticks per second the firework comes after 8 seconds
		// and the drops from 10 to 15 seconds.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				Firework f = loc.getWorld().spawn(loc, Firework.class);
				FireworkEffect fe = FireworkEffect.builder()
						.withColor(Color.GREEN)
						.flicker(true)
						.with(FireworkEffect.Type.BURST)
						.build();
				FireworkMeta fm = f.getFireworkMeta();
				fm.addEffect(fe);
				fm.setPower(1);
				f.setFireworkMeta(fm);
			}
			
		}.runTaskLater(Main.getPlugin(), 160);
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
			}
			
		}.runTaskLater(Main.getPlugin(), 200);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
			}
			
		}.runTaskLater(Main.getPlugin(), 220);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
				
			}
			
		}.runTaskLater(Main.getPlugin(), 240);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
			}
			
		}.runTaskLater(Main.getPlugin(), 260);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
			}
			
		}.runTaskLater(Main.getPlugin(), 280);
		new BukkitRunnable() {
			
			@Override
			public void run() {
				dropItems(loc);
				EventList.remove(p);
			}
			
		}.runTaskLater(Main.getPlugin(), 300);
		
		
	}
	
	
	
	public static void dropItems(Location loc) {
		
		Random rnd = new Random();
		
		
		// nextInt(10) - 5 gives an offset from -5 to 4, so drops spread over a 10x10 block area
		// two blocks above the event location.
		int x = loc.getBlockX() + (rnd.nextInt(10) - 5);
		int y = loc.getBlockY() + 2;
		int z = loc.getBlockZ() + (rnd.nextInt(10) - 5);
		
		Location loc2 = new Location(loc.getWorld(), x,y,z);
		ChestEvent_Data.loadData();
		
		// Count the configured drop items
		int amount = 0;
		// Entries are counted from index 0 up to the first index without an id, so a gap ends the
		// list. Entry 0 must exist, because nextInt(amount) rejects 0.
		while(true) {
			if(ChestEvent_Data.getData().getString("Drop.Items." + amount + ".id") != null) {
				
			}else {
				break;
			}
			amount = amount + 1;
		}
		
		
		// Each drop has three to five items, so the six drops give 18 to 30 items in all.
		int count = rnd.nextInt(3) + 3;
		for(int i = 0; i <count; i++) {
			int id = rnd.nextInt(amount);
			int itemid = ChestEvent_Data.getData().getInt("Drop.Items." + id + ".id");
			int subid = ChestEvent_Data.getData().getInt("Drop.Items." + id + ".subid");
			int a = ChestEvent_Data.getData().getInt("Drop.Items." + id + ".amount");
			String title = ChestEvent_Data.getData().getString("Drop.Items." + id + ".title");
			ItemStack item = new ItemStack(Material.getMaterial(itemid), a, (short)subid);
			// Titles may use & color codes; untitled entries drop as plain items and earn nothing
			// when picked up.
			if(title != null) {
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', title));
				item.setItemMeta(meta);
			}
			Drops.add(loc.getWorld().dropItemNaturally(loc2, item));
			Firework f = loc.getWorld().spawn(loc2, Firework.class);
			FireworkEffect fe = FireworkEffect.builder()
					.withColor(Color.RED)
					.flicker(true)
					.with(FireworkEffect.Type.STAR)
					.build();
			FireworkMeta fm = f.getFireworkMeta();
			fm.addEffect(fe);
			fm.setPower(1);
			f.setFireworkMeta(fm);
			
		}
		
		
		
		
		
		
		
		
	}
	
	
	
}
