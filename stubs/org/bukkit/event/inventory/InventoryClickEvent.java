// Stand-in for the Bukkit 1.8 API (stubs/): a click in the view of the inventory a player has open:
// a raw slot below its size is one of its slots, one past them a slot of the player's own
// inventory (raw slot less its size), and -999 outside the window.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player who;
	private final Inventory inventory;
	private final int rawSlot;

	public InventoryClickEvent(Player who, Inventory inventory, int rawSlot) {
		this.who = who;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	/** An empty slot reads as an AIR stack, and outside the window as null, as on a server. */
	public ItemStack getCurrentItem() {
		if (rawSlot == -999) {
			return null;
		}
		// Past the inventory, the player's slot is the raw slot less the size; a server puts the
		// hotbar last.
		ItemStack item = rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : who.getInventory().getItem(rawSlot - inventory.getSize());
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
