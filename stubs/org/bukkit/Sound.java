// Stand-in for the Bukkit 1.8 API (stubs/): the sounds the plug-in plays; nothing is heard.
package org.bukkit;

public enum Sound {
	ANVIL_BREAK, FIREWORK_BLAST, HORSE_BREATHE, LEVEL_UP, SUCCESSFUL_HIT
}
