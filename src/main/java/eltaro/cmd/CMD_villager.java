/*
 * Handles the villager command for players only. With eltaro.villager or eltaro.admin it spawns a
 * villager where the player stands and gives it a visible §6ChestEvent name; anyone else gets the
 * no-permission message.
 */
package eltaro.cmd;

import eltaro.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

public class CMD_villager implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("villager")) {
			if(p.hasPermission("eltaro.villager") || p.hasPermission("eltaro.admin")) {
				// A right click on the villager opens the chest event menu (VillagerEvents).
				Villager v = p.getWorld().spawn(p.getLocation(), Villager.class);
				// VillagerEvents matches this exact string, so the two must stay the same or right
				// clicks will no longer open the menu.
				v.setCustomName("§6ChestEvent");
				v.setCustomNameVisible(true);
				p.sendMessage(Main.prefix + "§aDer ChestEvent Villager wurde gespawnt.");
			}else {
				p.sendMessage(Main.noperm);
			}
		}
		return false;
	}

}
