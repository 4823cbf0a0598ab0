/*
 * Handles the /wtp command for players. With no argument it sends the caller to the spawn of their
 * own world; with one name it sends them to that player's world, found by adding "_ownWorld" to
 * the name. Any of three permissions admits either form. Visiting another player's world depends
 * on that owner's allowTP flag and Add list in WorldData, which is reloaded before each lookup.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.WorldData;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_worldtp implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Teleporting needs a Player, so other senders get a message before the cast below.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("wtp")) {
			if(args.length == 1) {
				if(p.hasPermission("eltaro.wtp") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
					String wName = args[0];
					
					WorldData.loadData();
					
					// The argument "Alex" looks up the world "Alex_ownWorld"; null means no loaded
					// world has that name, so the player is told there is none.
					if(Bukkit.getWorld(wName + "_ownWorld") != null) {
						// The name check is case-sensitive, and an exact match skips the access
						// check below.
						if(p.getName().equals(wName)) {
							p.teleport(Bukkit.getWorld(wName + "_ownWorld").getSpawnLocation());
							p.sendMessage(Main.prefix + "§aDu wurdest in deine Welt teleportiert.");
						} else {
							// An absent Add list reads as empty, so then only allowTP or
							// eltaro.admin admits the player.
							List<String> list = WorldData.getData().getStringList("Worlds."+ wName +".Add");
							
							// Entry is allowed if the owner enabled allowTP, the player has
							// eltaro.admin, or the player is on the owner's Add list.
							if(WorldData.getData().getBoolean("Worlds."+ wName +".allowTP") || p.hasPermission("eltaro.admin") || list.contains(p.getName())) {
								p.teleport(Bukkit.getWorld(wName + "_ownWorld").getSpawnLocation());
								p.sendMessage(Main.prefix + "§aDu wurdest in die Welt von §e"+ wName +" §ateleportiert.");
							} else {
								p.sendMessage(Main.prefix + "§c"+ wName +" erlaubt nicht, dass man in seine Welt gelangt.");
							}
						}
					} else {
						p.sendMessage(Main.prefix + "§cDieser Spieler hat keine Welt.");
					}
				} else {
					p.sendMessage(Main.noperm);
				}
			} else if(args.length == 0) {
				if(p.hasPermission("eltaro.wtp") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
					String wName = p.getName();
					
					WorldData.loadData();
					
					if(Bukkit.getWorld(wName + "_ownWorld") != null) {
						p.teleport(Bukkit.getWorld(wName + "_ownWorld").getSpawnLocation());
						p.sendMessage(Main.prefix + "§aDu wurdest in deine Welt teleportiert.");
					} else {
						p.sendMessage(Main.prefix + "§cDu hast keine Welt.");
					}
				} else {
					p.sendMessage(Main.noperm);
				}
			} else {
				// Two or more arguments only get the usage line.
				p.sendMessage(Main.prefix + "§c/wtp [Name]");
			}
		}
		
		// Always returns true, whatever branch ran, so no usage text follows.
		return true;
	}
	
}
