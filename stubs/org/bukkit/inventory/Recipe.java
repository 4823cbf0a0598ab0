// Stand-in for the Bukkit 1.8 API (stubs/): a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {

	ItemStack getResult();
}
