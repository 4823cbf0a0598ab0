// Stand-in for the Bukkit 1.8 API (stubs/): one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** Breaks the block and drops it as an item; a spawner drops nothing, as in survival. */
	public boolean breakNaturally() {
		Material type = getType();
		if (type == Material.AIR) {
			return false;
		}
		setType(Material.AIR);
		if (type != Material.MOB_SPAWNER) {
			// This drops the block's own type; Bukkit drops what the block yields, such as
			// cobblestone for stone.
			world.dropItemNaturally(getLocation(), new ItemStack(type));
		}
		return true;
	}
}
