// Stand-in for the Bukkit 1.8 API (stubs/).
package org.bukkit.event.block;

public enum Action {
	/**
	 * Only block clicks; Bukkit also has air clicks and PHYSICAL.
	 */
	LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
