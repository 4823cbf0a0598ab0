// Stand-in for the Bukkit 1.8 API (stubs/): a player's food level is to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {

	private final Player player;
	/**
	 * Fixed here; Bukkit's event lets handlers change it.
	 */
	private final int level;

	public FoodLevelChangeEvent(Player player, int level) {
		this.player = player;
		this.level = level;
	}

	public Player getEntity() {
		return player;
	}

	public int getFoodLevel() {
		return level;
	}
}
