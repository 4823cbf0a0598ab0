// Stand-in for the Bukkit 1.8 API (stubs/): a firework colour.
package org.bukkit;

public final class Color {

	public static final Color GREEN = new Color("GREEN");
	public static final Color RED = new Color("RED");

	private final String name;

	private Color(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
