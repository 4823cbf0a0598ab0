/*
 * Protects regions from players who are not on their member list. Both handlers reload the shared
 * data file, walk every region in Main.regions and read its members from Regions.ADD.<region>. A
 * block click inside a region by a non-member non-op is cancelled with a message.
 * Player-versus-player damage to a victim standing inside a region is cancelled by the rule at the
 * damage check.
 */
package eltaro.Region;

import eltaro.main.Main;

import java.io.IOException;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class RGListener implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {

		Player p = e.getPlayer();

		// clicks into the air have no block
		if (e.getClickedBlock() == null) {
			return;
		}

		Location loc1 = e.getClickedBlock().getLocation();

		try {
			Main.data.load(Main.file);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}

		for (String region : Main.regions.keySet()) {
			List<String> member = Main.data.getStringList("Regions.ADD." + region);
			Region rg = Main.regions.get(region);

			// The warning is sent once per matching region, so a block covered by two regions that
			// both exclude the player produces two messages.
			if (!member.contains(p.getName())) {

				if (!p.isOp()) {
					if (rg.isInside(loc1)) {
						e.setCancelled(true);
						p.sendMessage(Main.prefix + "§cDas ist nicht dein Grundstück!");
					}
				}

			}

		}
	}
	
	@EventHandler
	public void onPvP(EntityDamageByEntityEvent e)
	{
		if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) {
			return;
		}

		Player p = (Player) e.getEntity();
		Player d = (Player) e.getDamager();
		
		Location loc1 = p.getLocation();
		
		try {
			Main.data.load(Main.file);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}

		for (String region : Main.regions.keySet()) {
			List<String> member = Main.data.getStringList("Regions.ADD." + region);
			Region rg = Main.regions.get(region);

			// damage inside a region is only allowed for an op hitting a member
			if (!member.contains(p.getName()) || !d.isOp()) {

				// The victim's position is what is tested, so an attacker standing outside a
				// region is still blocked when the victim is inside.
				if (rg.isInside(loc1)) {
					e.setCancelled(true);
				}

			}

		}
		
	}

}
