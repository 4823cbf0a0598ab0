/*
 * Runs an endless cycle that clears dropped items. Each call schedules three tasks: two warn all
 * online players 20 and 5 seconds ahead, and the last removes every Item entity in every world,
 * then calls deleteItems again to start the next cycle.
 */
package eltaro.main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class ItemsDeleter {
	
	/**
	 * time is in seconds and is turned into ticks at 20 per second; time 60 gives tasks at ticks
	 * 800, 1100 and 1200.
	 */
	public static void deleteItems(final int time) {
		new BukkitRunnable() {
			
			@Override
			public void run() {
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§4Alle Items §7vom Boden werden in §e"+ 20 +" Sekunde(n) §7gelöscht.");
					pall.playSound(pall.getLocation(), Sound.ANVIL_BREAK, 1f, 1f);
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * (time - 20));
		new BukkitRunnable() {
			
			@Override
			public void run() {
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§4Alle Items §7vom Boden werden in §e"+ 5 +" Sekunde(n) §7gelöscht.");
					pall.playSound(pall.getLocation(), Sound.ANVIL_BREAK, 1f, 1f);
				}
			}
		}.runTaskLater(Main.getPlugin(), 20 * (time - 5));
		new BukkitRunnable() {
			
			@Override
			public void run() {
				for(World w : Bukkit.getWorlds()) {
					for(Entity e : w.getEntities()) {
						if(e instanceof Item) {
							e.remove();
						}
					}
				}
				
				for(Player pall : Bukkit.getOnlinePlayers()) {
					pall.sendMessage(Main.prefix + "§4Alle Items §7wurden vom Boden §cgelöscht§7.");
					pall.playSound(pall.getLocation(), Sound.ANVIL_BREAK, 1f, 1f);
				}
				// Because only the final task reschedules, each new cycle starts after the
				// previous clear.
				deleteItems(time);
			}
		}.runTaskLater(Main.getPlugin(), 20 * time);
	}

}
