// Stand-in for the Bukkit 1.8 API (stubs/): a world's border.
package org.bukkit;

/**
 * Values are only stored for toString; no border is enforced, unlike a server.
 */
public class WorldBorder {

	private Location center;
	private double size = 60000000;
	private int warningDistance = 5;
	private double damageAmount = 0.2;

	public void setCenter(Location center) {
		this.center = center.clone();
	}

	public void setSize(double size) {
		this.size = size;
	}

	public void setWarningDistance(int distance) {
		this.warningDistance = distance;
	}

	public void setDamageAmount(double damage) {
		this.damageAmount = damage;
	}

	@Override
	public String toString() {
		return "size " + size + (center == null ? "" : " center " + center.getX() + " " + center.getZ())
				+ " warning " + warningDistance + " damage " + damageAmount;
	}
}
