// Stand-in for the Bukkit 1.8 API (stubs/): materials with their 1.8 numeric ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only part of Bukkit's materials, so getMaterial gives null for many ids that Bukkit
 * resolves.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAPLING(6), BEDROCK(7),
	WATER(8), STATIONARY_WATER(9), LAVA(10), STATIONARY_LAVA(11), SAND(12), GRAVEL(13),
	GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), LOG(17), LEAVES(18), GLASS(20), WOOL(35),
	GOLD_BLOCK(41), IRON_BLOCK(42), BRICK(45), TNT(46), OBSIDIAN(49), MOB_SPAWNER(52),
	CHEST(54), DIAMOND_BLOCK(57), WORKBENCH(58), ENDER_CHEST(130), EMERALD_BLOCK(133),
	BEACON(138), STAINED_GLASS_PANE(160), LEAVES_2(161), LOG_2(162), IRON_PICKAXE(257),
	APPLE(260), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), WOOD_AXE(271),
	DIAMOND_SWORD(276), STRING(287), FEATHER(288), BREAD(297), DIAMOND_BOOTS(313),
	GOLDEN_APPLE(322), SADDLE(329), REDSTONE(331), LEATHER(334), CLAY_BRICK(336), PAPER(339),
	COOKED_BEEF(364), GOLD_NUGGET(371), EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399),
	FIREWORK(401);

	private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();

	static {
		for (Material material : values()) {
			BY_ID.put(material.id, material);
		}
	}

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	/** Null for an id no material has. */
	@Deprecated
	public static Material getMaterial(int id) {
		return BY_ID.get(id);
	}
}
