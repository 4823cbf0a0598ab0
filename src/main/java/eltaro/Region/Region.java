/*
 * Turns two corner locations into per-axis minimum and maximum block coordinates, so the corners
 * may come in any order. The world name is taken from the first corner only. isInside compares a
 * location's world name and block coordinates against those bounds. serialize writes the same
 * seven values back out as a map.
 */
package eltaro.Region;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * A box of blocks between two opposite corners in one world, edges included.
 */
public class Region {

	private final String world;
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public Region(Location a, Location b) {
		world = a.getWorld().getName();
		// Example: corners at x 110 and x 100 give minX 100 and maxX 110, whichever corner is
		// passed first.
		minX = Math.min(a.getBlockX(), b.getBlockX());
		minY = Math.min(a.getBlockY(), b.getBlockY());
		minZ = Math.min(a.getBlockZ(), b.getBlockZ());
		maxX = Math.max(a.getBlockX(), b.getBlockX());
		maxY = Math.max(a.getBlockY(), b.getBlockY());
		maxZ = Math.max(a.getBlockZ(), b.getBlockZ());
	}

	public boolean isInside(Location loc) {
		// Block coordinates are floored, so x 110.9 is still inside when maxX is 110; a world name
		// that differs ends the check before any bound is compared.
		return loc.getWorld().getName().equals(world)
				&& loc.getBlockX() >= minX && loc.getBlockX() <= maxX
				&& loc.getBlockY() >= minY && loc.getBlockY() <= maxY
				&& loc.getBlockZ() >= minZ && loc.getBlockZ() <= maxZ;
	}

	/**
	 * The keys Main reads back from regions.yml.
	 */
	public Map<String, Object> serialize() {
		// LinkedHashMap keeps insertion order, so the keys come out as world first, then the three
		// minimums, then the three maximums.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("world", world);
		map.put("minX", minX);
		map.put("minY", minY);
		map.put("minZ", minZ);
		map.put("maxX", maxX);
		map.put("maxY", maxY);
		map.put("maxZ", maxZ);
		return map;
	}
}
