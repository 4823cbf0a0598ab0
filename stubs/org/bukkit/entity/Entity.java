// Stand-in for the Bukkit 1.8 API (stubs/): anything that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private Location location;
	private String customName;
	private boolean customNameVisible;
	private boolean dead;

	public Location getLocation() {
		return location == null ? null : location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** Moves the entity, into another world too; below the world it falls into the void. */
	public boolean teleport(Location to) {
		if (to.getWorld() == null) {
			throw new IllegalArgumentException("location.world");
		}
		if (!(this instanceof Player) && location != null && location.getWorld() != to.getWorld()) {
			location.getWorld().removeEntity(this);
			to.getWorld().addEntity(this);
		}
		location = to.clone();
		// Removal below y 0 happens at once here; on a server the entity falls and the void kills
		// it later.
		if (!(this instanceof Player) && to.getY() < 0) {
			remove();
		}
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}

	public void remove() {
		dead = true;
		if (location != null) {
			location.getWorld().removeEntity(this);
		}
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + (customName == null ? "" : " \"" + customName + "\"")
				+ " at " + location.getX() + " " + location.getY() + " " + location.getZ();
	}
}
