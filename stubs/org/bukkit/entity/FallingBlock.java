// Stand-in for the Bukkit 1.8 API (stubs/): a falling block; it stays where it was spawned.
package org.bukkit.entity;

import org.bukkit.Material;

public class FallingBlock extends Entity {

	private Material material;

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	@Override
	public String toString() {
		return super.toString() + " " + material;
	}
}
