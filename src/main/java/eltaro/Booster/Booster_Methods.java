/*
 * Builds the booster menu and runs four server-wide boosters on a timer. Four public static flags
 * record which boosters are active. Each start method sets its flag, announces the start to
 * everyone online, and schedules a one-shot task that clears the flag after the given number of
 * seconds. Booster_InvSelect reads the flags to refuse a second start, and the food and
 * fall-damage listeners read them to cancel events. All members are static, and the class is never
 * instantiated here.
 */
package eltaro.Booster;

import eltaro.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class Booster_Methods {
	
	/**
	 * These flags are static and set only by the start methods and their delayed tasks, so they
	 * apply to every player at once.
	 */
	public static boolean treeCutter = false;
	public static boolean noFood = false;
	public static boolean noFallDamage = false;
	public static boolean fly = false;
	
	public static void openBoosterMenu(Player p) {
		// Eighteen slots give two rows. The title is the only thing Booster_InvSelect uses to
		// recognise this inventory.
		Inventory inv = Bukkit.createInventory(null, 18, "§eBooster");
		
		// The nether star in slot 4 only explains the boosters; no click branch handles it.
		ItemStack info = new ItemStack(Material.NETHER_STAR);
		ItemMeta meta = info.getItemMeta();
		meta.setDisplayName("§dBooster");
		
		ArrayList<String> list = new ArrayList<>();
		
		list.add("§eNutze Booster um das Spielen zu erleichtern.");
		list.add(" ");
		list.add("§7Wenn du einen Booster aktivierst, dann ist dieser");
		list.add("§7für alle Spieler auf dem Server aktiviert.");
		
		meta.setLore(list);
		info.setItemMeta(meta);
		
		ItemStack t = new ItemStack(Material.WOOD_AXE);
		ItemMeta mt = t.getItemMeta();
		mt.setDisplayName("§aTree Cutter");
		
		ArrayList<String> tl = new ArrayList<>();
		
		// Price and duration are read from the config each time the menu opens, so config changes
		// show in the item text. A missing key shows as 0.
		int tprice = Main.getPlugin().getConfig().getInt("Eltaro.Booster.TreeCutter.price");
		int ttime = Main.getPlugin().getConfig().getInt("Eltaro.Booster.TreeCutter.time");
		
		tl.add("§7➟ §e" + tprice + " Coin(s)");
		tl.add("§7➟ §e" + ttime + " Sekunde(n)");
		
		mt.setLore(tl);
		t.setItemMeta(mt);
		
		ItemStack f = new ItemStack(Material.COOKED_BEEF);
		ItemMeta fm = f.getItemMeta();
		fm.setDisplayName("§aNo Food");
		
		ArrayList<String> fl = new ArrayList<>();
		
		int fprice = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFood.price");
		int ftime = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFood.time");
		
		fl.add("§7➟ §e" + fprice + " Coin(s)");
		fl.add("§7➟ §e" + ftime + " Sekunde(n)");
		
		fm.setLore(fl);
		f.setItemMeta(fm);
		
		ItemStack fd = new ItemStack(Material.DIAMOND_BOOTS);
		ItemMeta fdm = fd.getItemMeta();
		fdm.setDisplayName("§aNo FallDamage");
		
		ArrayList<String> fdl = new ArrayList<>();
		
		int fdprice = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFallDamage.price");
		int fdtime = Main.getPlugin().getConfig().getInt("Eltaro.Booster.NoFallDamage.time");
		
		fdl.add("§7➟ §e" + fdprice + " Coin(s)");
		fdl.add("§7➟ §e" + fdtime + " Sekunde(n)");
		
		fdm.setLore(fdl);
		fd.setItemMeta(fdm);
		
		ItemStack fly = new ItemStack(Material.FEATHER);
		ItemMeta flym = fly.getItemMeta();
		flym.setDisplayName("§aFly");
		
		ArrayList<String> flyl = new ArrayList<>();
		
		int flyprice = Main.getPlugin().getConfig().getInt("Eltaro.Booster.Fly.price");
		int flytime = Main.getPlugin().getConfig().getInt("Eltaro.Booster.Fly.time");
		
		flyl.add("§7➟ §e" + flyprice + " Coin(s)");
		flyl.add("§7➟ §e" + flytime + " Sekunde(n)");
		
		flym.setLore(flyl);
		fly.setItemMeta(flym);
		
		// The boosters fill slots 9 to 12, the first four of the second row. Clicks are matched by
		// material, so moving an item to another slot does not change its behaviour.
		inv.setItem(4, info);
		inv.setItem(9, t);
		inv.setItem(10, f);
		inv.setItem(11, fd);
		inv.setItem(12, fly);
		
		p.openInventory(inv);
	}
	
	/**
	 * Only the player's name is used, for the announcement; the boost itself applies to all
	 * players.
	 */
	public static void startBoosterTreeCutter(int time, Player p) {
		treeCutter = true;
		
		for(Player pall : Bukkit.getOnlinePlayers()) {
			pall.sendMessage(Main.prefix + "§e" + p.getName() + " §7hat den Booster: §aTree Cutter §8aktiviert§7.");
			pall.playSound(pall.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
		}
		
		// Bukkit schedules in ticks, 20 per second. For example, a time of 300 gives a delay of
		// 6000 ticks, or five minutes. The task runs on the main server thread.
		new BukkitRunnable() {
			public void run() {
				// Clearing the flag lets the menu start this booster again.
				treeCutter = false;
				
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§cDer Booster §eTree Cutter §cwurde deaktiviert.");
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * time);
	}
	
	/**
	 * Same pattern as the tree cutter, but also fills hunger at the start.
	 */
	public static void startBoosterNoFood(int time, Player p) {
		noFood = true;
		
		for(Player pall : Bukkit.getOnlinePlayers()) {
			pall.sendMessage(Main.prefix + "§e" + p.getName() + " §7hat den Booster: §aNo Food §8aktiviert§7.");
			pall.playSound(pall.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
			// Hunger is filled to the maximum of 20 only for players online at activation.
			// Booster_NoFood then keeps it there by cancelling food level changes until the flag
			// clears.
			pall.setFoodLevel(20);
		}
		
		new BukkitRunnable() {
			public void run() {
				noFood = false;
				
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§cDer Booster §eNo Food §cwurde deaktiviert.");
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * time);
	}
	
	/**
	 * Same pattern as the tree cutter; Booster_NoFallDamage enforces the effect.
	 */
	public static void startBoosterNoFallDamage(int time, Player p) {
		noFallDamage = true;
		
		for(Player pall : Bukkit.getOnlinePlayers()) {
			pall.sendMessage(Main.prefix + "§e" + p.getName() + " §7hat den Booster: §aNo FallDamage §8aktiviert§7.");
			pall.playSound(pall.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
		}
		
		new BukkitRunnable() {
			public void run() {
				noFallDamage = false;
				
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§cDer Booster §eNo FallDamage §cwurde deaktiviert.");
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * time);
	}
	
	/**
	 * Same pattern, but also changes flight permission at the start and at the end.
	 */
	public static void startBoosterFly(int time, Player p) {
		fly = true;
		
		for(Player pall : Bukkit.getOnlinePlayers()) {
			pall.sendMessage(Main.prefix + "§e" + p.getName() + " §7hat den Booster: §aFly §8aktiviert§7.");
			pall.playSound(pall.getLocation(), Sound.FIREWORK_BLAST, 1, 1);
			// Flight is granted only to players online at activation.
			pall.setAllowFlight(true);
		}
		
		new BukkitRunnable() {
			public void run() {
				fly = false;
				
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§cDer Booster §eFly §cwurde deaktiviert.");
					// Flight is revoked for every player online at expiry, whatever had allowed it
					// before.
					pall.setAllowFlight(false);
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * time);
	}

}
