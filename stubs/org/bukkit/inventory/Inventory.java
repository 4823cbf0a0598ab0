// Stand-in for the Bukkit 1.8 API (stubs/): slots of items under a title; an empty slot is null.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** The stacks themselves, so that changing one changes the inventory. */
	public ItemStack[] getContents() {
		return items.clone();
	}

	/** Fills up similar stacks to 64, then empty slots; what does not fit is lost. */
	public void addItem(ItemStack... add) {
		for (int n = 0; n < add.length; n++) {
			int amount = add[n].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(add[n]) && items[i].getAmount() < 64) {
					// 64 for every type; Bukkit caps at the material's stack size, 1 for tools.
					int moved = Math.min(amount, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (items[i] == null) {
					items[i] = add[n].clone();
					items[i].setAmount(Math.min(amount, 64));
					amount -= items[i].getAmount();
				}
			}
		}
	}
}
