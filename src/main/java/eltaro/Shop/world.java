/*
 * Handles the world buttons in the "§6Shop" inventory. A grass item named "§7eigene Welt (price)"
 * creates or loads the world <player>_ownWorld and records in WorldData that others may teleport
 * there. A grass item named "§7neue Welt (price)" first moves everyone out of that world, then
 * unloads it, deletes it and generates it again. Both charge the price from Eltaro.buyworld.price
 * against the player's config balance unless the player has eltaro.buyworld.free. An iron pickaxe
 * runs "w fix". Main.data is reloaded from Main.file before each world purchase and saved back
 * afterwards.
 */
package eltaro.Shop;

import eltaro.World.WorldMethods;
import eltaro.World.World_Settings;
import eltaro.main.Main;
import eltaro.main.Methods;
import eltaro.main.SB;
import eltaro.main.WorldData;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class world implements Listener{
@EventHandler
public void onWorldSelect(InventoryClickEvent e){
	Player p=(Player) e.getWhoClicked();
	if(e.getInventory().getName().equalsIgnoreCase("§6Shop")){
		e.setCancelled(true);
		if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.GRASS){
			// Read here only to build the expected display names; the purchase reads the same key
			// again into bwprice.
			int wp=Main.getPlugin().getConfig().getInt("Eltaro.buyworld.price");
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7eigene Welt (§e"+wp+"§7)")){
			try {
				// A load failure is only printed, so the purchase continues with whatever data was
				// already in memory.
				Main.data.load(Main.file);
			} catch (IOException | InvalidConfigurationException e1) {
				e1.printStackTrace();
			}
			p.closeInventory();
			int moneyp=Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
			int bwprice= Main.getPlugin().getConfig().getInt("Eltaro.buyworld.price");
			// Players with the free permission skip both the balance check and the deduction.
			if(!p.hasPermission("eltaro.buyworld.free")){
				// An exact balance is enough; 500 coins against a price of 500 leaves 0.
				if(moneyp>=bwprice){
		        	p.sendMessage(Main.prefix+"§aWelt wird erstellt...");
					// Bukkit.createWorld loads the world if a folder with this name exists,
					// otherwise it generates a new one.
					WorldCreator c = new WorldCreator(p.getName() + "_ownWorld");
			        c.environment(World.Environment.NORMAL);
			        World w = Bukkit.createWorld(c);	
			         World_Settings.worldSettings(w);
			         WorldData.loadData();
					 // allowTP is saved as false and later overwritten with true, so the stored
					 // value ends as true, which matches the message that the world is open to
					 // everyone.
					 WorldData.getData().set("Worlds." + p.getName() + ".allowTP", false);
					 WorldData.saveData();
			         // Coins are taken only after the world has been created and its settings
			         // applied.
			         int moneyend=moneyp-bwprice;
					 Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money",moneyend);
					 Main.getPlugin().saveConfig();
					 WorldData.loadData();
					 WorldData.getData().set("Worlds." + p.getName() + ".allowTP", true);
					 WorldData.saveData();
					 p.sendMessage(Main.prefix+"§aWelt erfolgreich gekauft. §8--> /wtp "+p.getName());
					 p.sendMessage(Main.prefix+"§7Deine Welt ist aktuell für alle zugänglich. Du kannst dies ändern mit §b/w tp allow/deny");
				}else{p.sendMessage(Main.prefix+"§cDu hast nicht genug Coins um eine Welt zu kaufen (§e"+bwprice+"§c)!");}
				
			}else{
				p.sendMessage(Main.prefix+"§aWelt wird erstellt...");
				WorldCreator c = new WorldCreator(p.getName() + "_ownWorld");
		        c.environment(World.Environment.NORMAL);
		        World w = Bukkit.createWorld(c);	
		         World_Settings.worldSettings(w);
				 WorldData.loadData();
				 WorldData.getData().set("Worlds." + p.getName() + ".allowTP", false);
				 WorldData.saveData();
				 WorldData.loadData();
				 WorldData.getData().set("Worlds." + p.getName() + ".allowTP", true);
				 WorldData.saveData();
				 p.sendMessage(Main.prefix+"§aWelt erfolgreich gekauft. §8--> /wtp "+p.getName());
				 p.sendMessage(Main.prefix+"§7Deine Welt ist aktuell für alle zugänglich. Du kannst dies ändern mit §b/w tp allow/deny");
			}
		        // Runs for paid, free and refused purchases alike.
		        try {
					Main.data.save(Main.file);
				} catch (IOException e1) {
					e1.printStackTrace();
				} 
		        Main.getPlugin().saveConfig();
		}else if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7neue Welt (§e"+wp+"§7)")){
			try {
				Main.data.load(Main.file);
			} catch (IOException | InvalidConfigurationException e1) {
				e1.printStackTrace();
			}
			// Unlike the first button, the balance is read before the menu is closed; neither step
			// depends on the other.
			int moneyp=Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
			int bwprice= Main.getPlugin().getConfig().getInt("Eltaro.buyworld.price");
			p.closeInventory();
			if(!p.hasPermission("eltaro.buyworld.free")){
				if(moneyp>=bwprice){
					// The old world is unloaded without saving before its folder is deleted, so
					// unsaved changes there are dropped and the new world starts fresh. A world with
					// players in it is not unloaded, so they are sent to the spawn first.
					for(Player t : Bukkit.getOnlinePlayers()){if(t.getWorld().getName().equalsIgnoreCase(p.getName() + "_ownWorld")){Methods.tpSpawn(t);}}
					Bukkit.getServer().unloadWorld(p.getName() + "_ownWorld", false);
					WorldMethods.deleteWorldSave(p.getName() + "_ownWorld");
					p.sendMessage(Main.prefix+"§aWelt wird erstellt...");
					WorldCreator c = new WorldCreator(p.getName() + "_ownWorld");
			        c.environment(World.Environment.NORMAL);
			        World w = Bukkit.createWorld(c);	
			        World_Settings.worldSettings(w);
					// This path leaves the WorldData allowTP entry untouched, so the earlier
					// setting stays in place.
					int moneyend=moneyp-bwprice;
					Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money",moneyend);
					Main.getPlugin().saveConfig();
					p.sendMessage(Main.prefix+"§aNeue Welt erfolgreich gekauft. §8--> /wtp "+p.getName());
				}else{p.sendMessage(Main.prefix+"§cDu hast nicht genug Coins um eine Welt zu kaufen (§e"+bwprice+"§c)!");}
			}else{
				// This is the same replace sequence as the paid path, with no balance check and no
				// deduction.
				for(Player t : Bukkit.getOnlinePlayers()){if(t.getWorld().getName().equalsIgnoreCase(p.getName() + "_ownWorld")){Methods.tpSpawn(t);}}
				Bukkit.getServer().unloadWorld(p.getName() + "_ownWorld", false);
				WorldMethods.deleteWorldSave(p.getName() + "_ownWorld");
				p.sendMessage(Main.prefix+"§aWelt wird erstellt...");
				WorldCreator c = new WorldCreator(p.getName() + "_ownWorld");
		        c.environment(World.Environment.NORMAL);
		        World w = Bukkit.createWorld(c);	
		        World_Settings.worldSettings(w);
				p.sendMessage(Main.prefix+"§aNeue Welt erfolgreich gekauft. §8--> /wtp "+p.getName());
			}
		        // The world data file is saved here even when the purchase was refused.
		        try {
					Main.data.save(Main.file);
				} catch (IOException e1) {
					e1.printStackTrace();
				} 
		        Main.getPlugin().saveConfig();
			
		}
		 
		}else if(e.getCurrentItem() != null && e.getRawSlot() < e.getInventory().getSize() && e.getCurrentItem().getType()==Material.IRON_PICKAXE){
			e.setCancelled(true);
			p.closeInventory();
			// The menu is closed before the command runs as the player.
			p.performCommand("w fix");
			
		}
	}
	SB.updateScoreboard(p);
}


}
