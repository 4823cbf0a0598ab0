/*
 * On quit, builds the quit message from the Quit text and removes the player from the chest
 * event's participant list. It then schedules a scoreboard refresh for everyone still online.
 */
package eltaro.Events;

import eltaro.chestEvent.ChestEvent_Methods;
import eltaro.main.Main;
import eltaro.main.Messages;
import eltaro.main.SB;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Quit implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();
		
		// The Quit text must exist in Messages, because a missing text would make the colour
		// translation fail.
		String msg = Messages.get("Quit");
		
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		msg = msg.replaceAll("%player%", p.getName());

		e.setQuitMessage(Main.prefix + msg);

		if (ChestEvent_Methods.EventList.contains(p)) {
			ChestEvent_Methods.EventList.remove(p);
		}

		// Scoreboards are refreshed one tick later, once the player has left, so counts reflect the departure.
		new BukkitRunnable() {
			public void run() {
				for (Player pall : Bukkit.getOnlinePlayers()) {

					SB.updateScoreboard(pall);

				}
			}
		}.runTaskLater(Main.getPlugin(), 1);

	}

}
