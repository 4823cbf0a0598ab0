/*
 * Handles /booster for players with any of three permissions. With no arguments it opens the
 * booster menu. With "info" it lists the boosters whose static flags in Booster_Methods are set,
 * so the list is the same for every player.
 */
package eltaro.cmd;

import eltaro.Booster.Booster_Methods;
import eltaro.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_booster implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("booster")) {
			if(p.hasPermission("eltaro.booster") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
				// Only zero or one argument is handled; other counts, and any single word other
				// than "info", produce no reply.
				if(args.length == 0) {
					Booster_Methods.openBoosterMenu(p);
				}else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("info")) {
						
						// The header is always sent, even when no flag is set, and then one line
						// follows for each true flag in a fixed order.
						p.sendMessage(Main.prefix + "§eAktivierte Booster:");
						if(Booster_Methods.treeCutter) {
							p.sendMessage("§7- §aTree Cutter");
						}
						if(Booster_Methods.noFood) {
							p.sendMessage("§7- §aNo Food");
						}
						if(Booster_Methods.noFallDamage) {
							p.sendMessage("§7- §aNo FallDamage");
						}
						if(Booster_Methods.fly) {
							p.sendMessage("§7- §aFly");
						}
					}
				}
			}else {
				p.sendMessage(Main.noperm);
			}
		}
		return false;
	}

}
