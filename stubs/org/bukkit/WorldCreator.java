// Stand-in for the Bukkit 1.8 API (stubs/): what a world is made from.
package org.bukkit;

public class WorldCreator {

	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	/**
	 * The environment is ignored here, unlike Bukkit, which keeps it for the world.
	 */
	public WorldCreator environment(World.Environment env) {
		return this;
	}
}
