// Stand-in for the Bukkit 1.8 API and the Minecraft server (stubs/): a world of blocks (AIR
// unless set) and entities, with its time, spawn and border.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

	/**
	 * Only NORMAL exists here; Bukkit also has NETHER and THE_END.
	 */
	public enum Environment {
		NORMAL
	}

	private final String name;
	private final Map<String, Material> blocks = new TreeMap<String, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final WorldBorder border = new WorldBorder();
	private Location spawn;
	private long time;

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}

	public void setType(int x, int y, int z, Material type) {
		if (type == Material.AIR) {
			blocks.remove(x + "," + y + "," + z);
		} else {
			blocks.put(x + "," + y + "," + z, type);
		}
	}

	public Map<String, Material> getBlocks() {
		return blocks;
	}

	/** The entities and the players in this world. */
	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<Entity>(entities);
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				all.add(player);
			}
		}
		return all;
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot spawn " + type.getSimpleName(), e);
		}
	}

	/**
	 * Drops exactly at the given location, whereas Bukkit's server scatters a naturally dropped
	 * item a little around it.
	 */
	public Item dropItemNaturally(Location location, ItemStack item) {
		Item drop = spawn(location, Item.class);
		drop.setItemStack(item.clone());
		return drop;
	}

	@SuppressWarnings("deprecation")
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		FallingBlock block = spawn(location, FallingBlock.class);
		block.setMaterial(material);
		return block;
	}

	public WorldBorder getWorldBorder() {
		return border;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
