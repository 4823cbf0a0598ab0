/*
 * Centers the border on the current spawn and sizes it from config, then moves spawn to x 0, z 0
 * at the first air block from y = 10 upward.
 */
package eltaro.World;

import eltaro.main.Main;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;

public abstract class World_Settings {
	public static void worldSettings(World w) {
		WorldBorder wb = w.getWorldBorder();
		wb.setCenter(w.getSpawnLocation());
		wb.setSize(Main.getPlugin().getConfig().getInt("Eltaro.buyworld.borderSize"));
		wb.setWarningDistance(20);
		wb.setDamageAmount(2.5);
	    int y = 10;
	    while (w.getBlockAt(0, y, 0).getType() != Material.AIR) {
	      y++;
	    }
	    w.setSpawnLocation(0, y, 0);
	}
}
