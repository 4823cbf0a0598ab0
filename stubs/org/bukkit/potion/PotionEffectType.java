// Stand-in for the Bukkit 1.8 API (stubs/).
package org.bukkit.potion;

public final class PotionEffectType {

	/**
	 * Just two of Bukkit's many types.
	 */
	public static final PotionEffectType ABSORPTION = new PotionEffectType("ABSORPTION");
	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
