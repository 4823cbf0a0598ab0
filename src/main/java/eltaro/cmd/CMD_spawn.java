/*
 * Teleports a player to the server spawn stored in the plugin config under Eltaro.spawn, after
 * checking that the sender is a player holding either the spieler or the spawn permission.
 */
package eltaro.cmd;

import eltaro.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_spawn implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and command blocks get the noplayer message and stop here, since teleporting
		// needs a Player.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("spawn")) {
			if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.spawn")) {
				
				// The spawn is read from config on every call, so edits to Eltaro.spawn take
				// effect without a restart.
				String world = Main.getPlugin().getConfig().getString("Eltaro.spawn.world");
				double x = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.x");
				double y = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.y");
				double z = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.z");
				double yaw = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.yaw");
				double pitch = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.pitch");
				
				Location loc = new Location(Bukkit.getWorld(world),x,y,z);
				loc.setYaw((float)yaw);
				loc.setPitch((float)pitch);
				
				p.teleport(loc);
				p.sendMessage(Main.prefix + "§7Du bist nun am Spawn.");
			}else {p.sendMessage(Main.noperm);}
		}
		// Every path returns true, so Bukkit never prints the command's usage text, even after a
		// permission denial.
		return true;
	}
}
