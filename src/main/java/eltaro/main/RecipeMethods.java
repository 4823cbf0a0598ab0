/*
 * Registers shaped and shapeless crafting recipes with the server: obsidian to bedrock, wool to
 * string, and leather to saddle in two placements. A fourth recipe makes a named block item with
 * lore and is added only when the plugin named in the check is loaded.
 */
package eltaro.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class RecipeMethods {

	@SuppressWarnings("deprecation")
	public static void registerRecipe() {
		ItemStack b = new ItemStack(Material.BEDROCK);
		ShapedRecipe br = new ShapedRecipe(b);
		br.shape("OOO","OOO","OOO");
		br.setIngredient('O', Material.OBSIDIAN);
		
		ItemStack s = new ItemStack(Material.STRING);
		ShapelessRecipe sr = new ShapelessRecipe(s);
		sr.addIngredient(Material.WOOL);
		
		ItemStack sa = new ItemStack(Material.SADDLE);
		ShapedRecipe sar = new ShapedRecipe(sa);
		// '0' has no ingredient, so those slots stay empty; the two saddle recipes place the same
		// pattern in the top or bottom two rows.
		sar.shape("S0S","SSS","000");
		sar.setIngredient('S', Material.LEATHER);
		ShapedRecipe sar2 = new ShapedRecipe(sa);
		sar2.shape("000","S0S","SSS");
		sar2.setIngredient('S', Material.LEATHER);
		
		// The item is chosen by numeric id through a deprecated call.
		ItemStack lb = new ItemStack(Material.getMaterial(161));
		ItemMeta lbm = lb.getItemMeta();
		lbm.setDisplayName("§6§lLuckyBlock");
		ArrayList<String> lbl = new ArrayList<>();
		lbl.add("§aLuckyBlock");
		lbm.setLore(lbl);
		lb.setItemMeta(lbm);
		ShapedRecipe lr = new ShapedRecipe(lb);
		lr.shape("GGG","GBG","GGG");
		lr.setIngredient('G', Material.GOLD_BLOCK);
		lr.setIngredient('B', Material.BEACON);
		
		Bukkit.addRecipe(br);
		
		Bukkit.addRecipe(sr);
		
		Bukkit.addRecipe(sar);
		Bukkit.addRecipe(sar2);
		
		if(Bukkit.getServer().getPluginManager().getPlugin("LuckyBlock") != null){
			Bukkit.addRecipe(lr);
		}
	}
	
}
