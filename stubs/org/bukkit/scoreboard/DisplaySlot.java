// Stand-in for the Bukkit 1.8 API (stubs/).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
