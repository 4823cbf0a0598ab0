/*
 * Handles the money command for players: showing their own balance or another player's, setting or
 * adding to a balance, and sending coins to another account. Every balance lives in the plugin
 * config under Eltaro.Player.<name>.money. It is read with getInt, so a missing entry reads as 0,
 * and each write is followed by saveConfig. After a change, any affected player who is online gets
 * a sidebar refresh through SB.updateScoreboard. The command sender's sidebar is refreshed at the
 * end of every money call. Senders that are not players get Main.noplayer and nothing else
 * happens.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.SB;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_money implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("money")) {
			if(args.length == 0) {
				// Either permission is enough, so holders of the general eltaro.spieler node pass
				// without eltaro.money.
				if(!p.hasPermission("eltaro.spieler") && !p.hasPermission("eltaro.money")) {
					p.sendMessage(Main.noperm);
				} else {
					int money = Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money");
					p.sendMessage(Main.prefix + "§7Du hast derzeit §e" + money + " Coin(s).");
				}
			} else if(args.length == 1) {
				if(!p.hasPermission("eltaro.spieler") && !p.hasPermission("eltaro.money.other")) {
					p.sendMessage(Main.noperm);
				} else {
					String tname = args[0];
					int money = Main.getPlugin().getConfig().getInt("Eltaro.Player." + tname + ".money");
					// The balance is read before this check. The check is non-null whenever
					// anything is stored under the player's path, so an account whose money key is
					// unset still reports 0.
					if(Main.getPlugin().getConfig().getString("Eltaro.Player." + tname) != null) {
						p.sendMessage(Main.prefix + tname + " §7hat derzeit §e" + money + " Coins(s).");
					} else {
						p.sendMessage(Main.prefix + ChatColor.RED + tname + " §chat noch kein Konto, da er noch nie online war.");
					}
				}
			} else if(args.length == 3) {
				// With three arguments, args[0] is the subcommand, args[1] the target name and
				// args[2] the amount. Other argument counts and unknown subcommands send no reply.
				if(args[0].equalsIgnoreCase("set")) {
					if(!p.hasPermission("eltaro.admin") && !p.hasPermission("eltaro.money.set")) {
						p.sendMessage(Main.noperm);
					} else {
						String tname = args[1];
						// A non-numeric amount makes parseInt throw before anything is written.
						int money = Integer.parseInt(args[2]);
						
						// The value is written whether or not an account exists for the name, so
						// an entry is created for any name given.
						Main.getPlugin().getConfig().set("Eltaro.Player."+tname+".money", money);
						Main.getPlugin().saveConfig();
						p.sendMessage(Main.prefix + "Der Spieler " + tname + " hat jetzt §e" + money + " Coin(s).");
						if(Bukkit.getPlayer(tname) != null) {
							Player t = Bukkit.getPlayer(tname);
							SB.updateScoreboard(t);
						}
					}
				} else if(args[0].equalsIgnoreCase("add")) {
					if(!p.hasPermission("eltaro.admin") && !p.hasPermission("eltaro.money.add")) {
						p.sendMessage(Main.noperm);
					} else {
						String tname = args[1];
						int moneyadd = Integer.parseInt(args[2]);
						int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player."+tname+".money");
						// The given amount is added to the stored balance, e.g. 100 stored plus an
						// add of 50 saves 150.
						int moneyend = moneyadd + moneyp;
						
						Main.getPlugin().getConfig().set("Eltaro.Player."+tname+".money", moneyend);
						Main.getPlugin().saveConfig();
						p.sendMessage(Main.prefix + "Der Spieler " + tname + " hat jetzt §e" + moneyend + " Coin(s).");
						if(Bukkit.getPlayer(tname) != null) {
							Player t = Bukkit.getPlayer(tname);
							SB.updateScoreboard(t);
						}
					}
				} else if(args[0].equalsIgnoreCase("send")) {
					if(!p.hasPermission("eltaro.spieler") && !p.hasPermission("eltaro.money.send")) {
						p.sendMessage(Main.noperm);
					} else {
						String tname = args[1];
						int moneypaying = Integer.parseInt(args[2]);

						char separator = Main.getPlugin().getConfig().options().pathSeparator();
						// A name containing the config path separator (by default '.') is
						// rejected, because it would address a nested key. For example, "a.b"
						// would point at Eltaro.Player.a.b.
						if(tname.indexOf(separator) < 0 && Main.getPlugin().getConfig().getString("Eltaro.Player." + tname) != null) {
							int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
							int moneyt = Main.getPlugin().getConfig().getInt("Eltaro.Player."+tname+".money");
							
							// Example: the sender has 100 and pays 30, so 70 is left; the
							// receiver's 20 becomes 50. A negative or zero amount passes the
							// balance check and is rejected at the final else.
							int moneyendp = moneyp-moneypaying;
							int moneyendt = moneyt+moneypaying;
							if(moneyendp >= 0) {
								// This compares against Integer.MAX_VALUE minus the amount, so the
								// sum itself never has to overflow. For example, a receiver at
								// MAX_VALUE-5 cannot be sent 10.
								if(moneypaying >= 1 && moneyt > Integer.MAX_VALUE - moneypaying) {
									p.sendMessage(Main.prefix + "§cDieser Betrag kann nicht gesendet werden.");
								} else if(moneypaying >= 1) {
									// The receiver is written before the sender, but only the
									// single save below writes the file. A failure between the two
									// sets leaves nothing on disk. The sender's balance is read again
									// after the receiver's write, so sending to oneself keeps the coins.
									Main.getPlugin().getConfig().set("Eltaro.Player."+tname+".money", moneyendt);
									Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money")-moneypaying);
									Main.getPlugin().saveConfig();
									p.sendMessage(Main.prefix + "§7Du hast §6" + tname + " §7gerade §e" + moneypaying + " Coin(s) §7gesendet.");
									Player target = Bukkit.getPlayer(args[1]);
									if(target != null) {
										target.sendMessage(Main.prefix + "§7Du hast von §6" + p.getName() + " §7gerade §e" + moneypaying + " Coin(s) §7erhalten.");
										SB.updateScoreboard(target);
									}
								} else {
									p.sendMessage(Main.prefix + "§cDu kannst keine Minusbeträge senden.");
								}
							} else {
								p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins um diesen Betrag zu senden!");
							}
						} else {
							p.sendMessage(Main.prefix + ChatColor.RED + tname + " §chat noch kein Konto, da er noch nie online war.");
						}
					}
				}
			}			
			// This also runs for rejected or unknown subcommands, so the sender's sidebar always
			// reflects the stored balance.
			SB.updateScoreboard(p);
		}
		
		return false;
	}

}
