/*
 * Replaces the server-list MOTD with the colour-translated Eltaro.Motd.Text whenever
 * Eltaro.Motd.Enable is true; otherwise the server's own MOTD is kept.
 */
package eltaro.Events;

import eltaro.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class Motd implements Listener{

	@SuppressWarnings("static-access")
	@EventHandler
	public void onMotd(ServerListPingEvent e)
	{
		if(Main.getPlugin().getConfig().getBoolean("Eltaro.Motd.Enable"))
		{
			e.setMotd(ChatColor.translateAlternateColorCodes('&', Main.getPlugin().getConfig().getString("Eltaro.Motd.Text")));
		}
	}
	
	
}
