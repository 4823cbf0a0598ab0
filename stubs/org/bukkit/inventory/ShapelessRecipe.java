// Stand-in for the Bukkit 1.8 API (stubs/): a recipe of ingredients in any place.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<Material>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	/**
	 * Unlike Bukkit, more than nine ingredients are not rejected.
	 */
	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(ingredient);
		return this;
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	@Override
	public String toString() {
		return "shapeless " + ingredients + " -> " + result;
	}
}
