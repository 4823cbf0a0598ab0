/*
 * On every movement, builds the player's scoreboard once and keeps banned players out of regions.
 * The shared data file is reloaded, and then each region in Main.regions is checked against its
 * ban list under Regions.Bans.<region>. A banned non-op standing inside a region is teleported to
 * the configured spawn and told so.
 */
package eltaro.Events;

import eltaro.Region.Region;
import eltaro.main.Main;
import eltaro.main.SB;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {

	@SuppressWarnings({ "static-access" })
	@EventHandler
	public void onMove(PlayerMoveEvent e) {

		Player p = e.getPlayer();

		// Main.checkSB records who already got a scoreboard, so the update runs on a player's
		// first move and is skipped while they stay in that collection.
		if (!Main.checkSB.contains(p)) {
			SB.updateScoreboard(p);
			Main.checkSB.add(p);
		}
		
		// The data file is read from disk on every move event, so changes to the ban lists apply
		// without a restart.
		try {
			Main.data.load(Main.file);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		
		for(String region : Main.regions.keySet())
		{
			List<String> member = Main.data.getStringList("Regions.Bans." + region);
			Region rg = Main.regions.get(region);
			
			if(member.contains(p.getName()))
			{
				if(!p.isOp())
				{
					if(rg.isInside(p.getLocation()))
					{
						// The spawn location is rebuilt from the Eltaro.spawn.* values on each
						// hit; yaw and pitch are stored as doubles and cast to float.
						String world = Main.getPlugin().getConfig().getString("Eltaro.spawn.world");
						double x = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.x");
						double y = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.y");
						double z = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.z");
						double yaw = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.yaw");
						double pitch = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.pitch");

						Location loc = new Location(Bukkit.getWorld(world), x, y, z);
						loc.setYaw((float) yaw);
						loc.setPitch((float) pitch);

						p.teleport(loc);
						p.sendMessage(Main.prefix + "§cDu bist von diesem Grundstück gebannt!");
					}
				}
			}
			
		}
		

	}

}
