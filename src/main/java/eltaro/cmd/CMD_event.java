/*
 * Handles /event in two forms. "/event <name>" teleports the sender to that player if the player
 * is in ChestEvent_Methods.EventList. "/event ticket <name> <amount>" loads ChestEvent_Data, sets
 * that name's ticket count and saves the file again.
 */
package eltaro.cmd;

import eltaro.chestEvent.ChestEvent_Data;
import eltaro.chestEvent.ChestEvent_Methods;
import eltaro.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_event implements CommandExecutor {
	
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("event")) {
			if(args.length == 1) {
				if(p.hasPermission("eltaro.event") || p.hasPermission("eltaro.spieler")) {
					String name = args[0];
					// Bukkit.getPlayer only finds online players, so an offline or unknown name
					// gets the "no event" reply.
					if(ChestEvent_Methods.EventList.contains(Bukkit.getPlayer(name))) {
						p.teleport(Bukkit.getPlayer(name));
						p.sendMessage(Main.prefix + "§aDu bist nun bei §e"+name+"§a.");
					}else {
						p.sendMessage(Main.prefix + "§cDieser Spieler macht kein Event.");
					}
				}else {
					p.sendMessage(Main.noperm);
				}
			}else if(args.length == 3) {
				if(args[0].equalsIgnoreCase("ticket")) {
					if(p.hasPermission("eltaro.ticket.set") || p.hasPermission("eltaro.admin")) {
						String name = args[1];
						// The count replaces the stored value rather than adding to it: "ticket
						// <name> 5" leaves exactly 5. A non-numeric amount throws
						// NumberFormatException before the file is loaded.
						int amount = Integer.parseInt(args[2]);
						ChestEvent_Data.loadData();
						// The name is used exactly as typed and is not resolved to a player, so
						// tickets can be set for offline names, and the key keeps the typed letter
						// case.
						ChestEvent_Data.getData().set("Player."+name+".Tickets", amount);
						ChestEvent_Data.saveData();
						p.sendMessage(Main.prefix + "§e"+name + " §ahat nun §6"+amount + " §aTicket(s).");
					}else {
						p.sendMessage(Main.noperm);
					}
				}
			}
		}
		return false;
	}

}
