/*
 * Lets a player set a personal join message with "/joinmsg set <words>", which is stored through
 * Messages under a key built from the player's name. Players with the free permission pay nothing.
 * Everyone else pays the configured price out of their money balance in the plugin config, and the
 * message is stored only when the balance covers it. The player's scoreboard is updated after the
 * command runs, whether or not it succeeded.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.Messages;
import eltaro.main.SB;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_JoinMsg implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders only get the noplayer text, because every branch
		// below needs a Player for its name, permissions and balance.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("joinmsg")) {
			if(p.hasPermission("eltaro.spieler")) {
				// Needs the sub-command plus at least one word of message. A lone "set" shows the
				// usage line, while two or more arguments with a first word other than "set" send
				// nothing.
				if(args.length > 1) {
					if(args[0].equalsIgnoreCase("set")) {
						if(p.hasPermission("eltaro.joinmsg.free")) {
							String msg = "";
							// Each word after "set" is followed by a space, so "set Hi all" stores
							// "Hi all " with a trailing space.
							for (int i = 1; i < args.length; i++) {
								msg += args[i] + " ";
							}
							Messages.set("PlayerMessages."+p.getName()+"JoinMessage", msg);
							p.sendMessage(Main.prefix +"§aDeine persönliche Join Message wurde gesetzt.");
						}else {
							int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
							int price = Main.getPlugin().getConfig().getInt("Eltaro.JoinMsg.price");
							// An equal balance is enough: with money 100 and price 100 the balance
							// drops to 0 and the message is stored.
							if(moneyp >= price) {
								
								int moneyend = moneyp - price;
								Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
								// The payment is saved to the config before the message is written
								// through Messages.
								Main.getPlugin().saveConfig();
								
								String msg = "";
								for (int i = 1; i < args.length; i++) {
									msg += args[i] + " ";
								}
								Messages.set("PlayerMessages."+p.getName()+"JoinMessage", msg);
								p.sendMessage(Main.prefix +"§aDeine persönliche Join Message wurde gesetzt.");
							}else {
								p.sendMessage(Main.prefix +"§cDu hast nicht genug Coins!");
							}
						}
					}
				}else {
					p.sendMessage(Main.prefix +"§c/joinmsg set <Message>");
				}
			}else {
				p.sendMessage(Main.noperm);
			}
			SB.updateScoreboard(p);
		}
		
		return false;
	}

}
