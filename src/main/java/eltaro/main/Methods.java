/*
 * Holds two player helpers: setRand drops falling leaf blocks outlining a square at height 100,
 * and tpSpawn teleports a player to the spawn saved in the plugin config.
 */
package eltaro.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public abstract class Methods {

	/**
	 * The square runs from loc2's block X and Z to both plus 2*f, so f=2 covers x..x+4 by z..z+4.
	 * The outer loop fills the low-Z row, and the inner loop fills the two end columns and the
	 * high-Z row, so the two low-Z corners get two blocks each.
	 */
	public static void setRand(Player p, Location loc2, int f) {
		for (int i = loc2.getBlockX(); i <= loc2.getBlockX() + f * 2; i++) {
			p.getWorld().spawnFallingBlock(
					new Location(Bukkit.getWorld(loc2.getWorld().getName()), i, 100, loc2.getBlockZ()),
					Material.LEAVES, (byte) 1);
			for (int z = loc2.getBlockZ(); z <= loc2.getBlockZ() + f * 2; z++) {
				if (i == loc2.getBlockX() || i == loc2.getBlockX() + f * 2) {
					p.getWorld().spawnFallingBlock(
							new Location(Bukkit.getWorld(loc2.getWorld().getName()), i, 100, z),
							Material.LEAVES, (byte) 1);
				} else {
					if (z == loc2.getBlockZ() + f * 2) {
						p.getWorld().spawnFallingBlock(
								new Location(Bukkit.getWorld(loc2.getWorld().getName()), i, 100, z),
								Material.LEAVES, (byte) 1);
					}

				}
			}

		}
	}
	
	public static void createPlayerWorld(Player p) {
	}
	
	/**
	 * Teleports to the spawn stored under Eltaro.spawn; missing numbers read as 0 and yaw and
	 * pitch are narrowed to float.
	 */
	public static void tpSpawn(Player p) {
		String world = Main.getPlugin().getConfig().getString("Eltaro.spawn.world");
		double x = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.x");
		double y = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.y");
		double z = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.z");
		double yaw = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.yaw");
		double pitch = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.pitch");
		// An absent or unloaded world name makes Bukkit.getWorld return null, leaving the Location
		// without a world.
		Location loc = new Location(Bukkit.getWorld(world), x, y, z);
		loc.setYaw((float) yaw);
		loc.setPitch((float)pitch);
		p.teleport(loc);
	}
}
