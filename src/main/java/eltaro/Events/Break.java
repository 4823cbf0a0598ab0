/*
 * Drops an extra spawner item where a mob spawner was broken, but only when
 * Eltaro.breakSpawner.Enable is true and the player holds the permission named in
 * Eltaro.breakSpawner.Permission.
 */
package eltaro.Events;

import eltaro.main.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

public class Break implements Listener {

	@EventHandler
	public void onBreak(BlockBreakEvent e) {

		Player p = e.getPlayer();

		if (e.getBlock().getType() == Material.MOB_SPAWNER) {
			if (Main.getPlugin().getConfig().getBoolean("Eltaro.breakSpawner.Enable")) {
				if (p.hasPermission(Main.getPlugin().getConfig().getString("Eltaro.breakSpawner.Permission"))) {

					Location loc = e.getBlock().getLocation();

					// The break itself is not cancelled, so the block is still removed; this only
					// adds the item on top of whatever the break normally yields.
					loc.getWorld().dropItemNaturally(loc, new ItemStack(Material.MOB_SPAWNER));

				}
			}
		}

	}

}
