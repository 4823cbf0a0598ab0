/*
 * Handles /bank, where players create, join, leave and manage shared banks. Bank data lives in
 * BankData under three key groups: Bank.User.<player>.Bank for membership,
 * Bank.Konto.<bank>.amount for the shared balance, and Bank.Settings.<bank>.isOpen for whether
 * others may join. A bank is named after the player who created it, so ownership checks compare a
 * player's bank name with their own name. "pay" moves coins from the player's money in the plugin
 * config into the bank, and "sell" moves them back; both files are saved afterwards. Each branch
 * reloads BankData before reading, and after any /bank call every online player's scoreboard is
 * updated.
 */
package eltaro.cmd;

import eltaro.Bank.BankData;
import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_bank implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		if(command.getName().equalsIgnoreCase("bank")) {
			// With no arguments the player sees the name and balance of their bank.
			if(args.length == 0) {
				BankData.loadData();
				if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank") || p.hasPermission("eltaro.admin")) {
					String bankName = BankData.getData().getString("Bank.User."+p.getName()+".Bank");
					// The balance is looked up with the stored name before the null check, so the
					// "-" substitute only affects the displayed name.
					int amount = BankData.getData().getInt("Bank.Konto."+bankName+".amount");
					if(bankName == null) {
						bankName = "-";
					}
					p.sendMessage(Main.prefix + "§8Bank Name: §7" + bankName);
					p.sendMessage(Main.prefix + "§7Auf dem Bankkonto befinden sich §e" + amount + " Coin(s)§7.");
				}else {
					p.sendMessage(Main.noperm);
				}
			}else if(args.length == 1) {
				if(args[0].equalsIgnoreCase("create")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.create") || p.hasPermission("eltaro.admin")) {
						// A player can create a bank only while in none. The new bank is closed
						// and named after the creator, and no Konto entry is written, so its
						// balance reads as getInt's default of 0.
						if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") == null) {
							BankData.getData().set("Bank.Settings."+p.getName()+".isOpen",false);
							BankData.getData().set("Bank.User."+p.getName()+".Bank",p.getName());
							BankData.saveData();
							p.sendMessage(Main.prefix + "§aDu hast eine Bank erstellt.");
						}else {
							p.sendMessage(Main.prefix + "§cDu bist bereits in einer Bank.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}else if(args[0].equalsIgnoreCase("leave")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.leave") || p.hasPermission("eltaro.admin")) {
						if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") != null) {
							// Only the membership key is removed; the bank's balance and isOpen
							// setting stay in the file.
							BankData.getData().set("Bank.User."+p.getName()+".Bank",null);
							BankData.saveData();
							p.sendMessage(Main.prefix + "§aDu hast die Bank verlassen.");
							SB.sendScoreboard(p);
						}else {
							p.sendMessage(Main.prefix + "§cDu bist in keiner Bank.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}
			}else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("join")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.join") || p.hasPermission("eltaro.admin")) {
						String bankName = args[1];
						// Joining needs the named bank's isOpen flag to be true. getBoolean yields
						// false for a name with no entry, so a bank that was never created cannot
						// be joined. Joining overwrites any current membership.
						if(BankData.getData().getBoolean("Bank.Settings."+bankName+".isOpen")) {
							BankData.getData().set("Bank.User."+p.getName()+".Bank",bankName);
							BankData.saveData();
							p.sendMessage(Main.prefix +"§aDu bist der Bank beigetreten.");
							// The owner is the player whose name equals the bank name, and is told
							// about the new member only if online.
							if(Bukkit.getPlayer(bankName) != null) {
								Bukkit.getPlayer(bankName).sendMessage(Main.prefix +"§a"+p.getName()+" §7ist deiner Bank beigetreten.");
							}
						}else {
							p.sendMessage(Main.prefix +"§cMan kann dieser Bank nicht beitreten.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}else if(args[0].equalsIgnoreCase("pay")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.pay") || p.hasPermission("eltaro.admin")) {
						// A non-numeric amount makes parseInt throw NumberFormatException before
						// anything is changed.
						int amount = Integer.parseInt(args[1]);
						int amountPlayer = Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
						if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") != null) {
							// The deposit must be at most the player's money and greater than
							// zero; zero or negative amounts send no message. Example: wallet 50,
							// bank 10, "pay 50" gives wallet 0 and bank 60.
							if(amount <= amountPlayer) {
								if(amount > 0) {
									// The money is read again from the config instead of reusing
									// amountPlayer; both hold the same value here.
									Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money") - amount);
									
									String bankName = BankData.getData().getString("Bank.User."+p.getName()+".Bank");
									BankData.getData().set("Bank.Konto."+bankName+".amount", BankData.getData().getInt("Bank.Konto."+bankName+".amount") + amount);
									BankData.saveData();
									Main.getPlugin().saveConfig();
									p.sendMessage(Main.prefix +"§7Du hast §e"+amount+" Coin(s) §7in die Bank eingezahlt.");
								}
							}else {
								p.sendMessage(Main.prefix +"§cDu hast nicht genug Geld auf dem Konto.");
							}
						}else {
							p.sendMessage(Main.prefix +"§cDu bist in keiner Bank.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}else if(args[0].equalsIgnoreCase("sell")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.sell") || p.hasPermission("eltaro.admin")) {
						// A non-numeric amount throws NumberFormatException, so nothing is
						// changed.
						int amount = Integer.parseInt(args[1]);
						String bankName = BankData.getData().getString("Bank.User."+p.getName()+".Bank");
						int amountBank = BankData.getData().getInt("Bank.Konto."+bankName+".amount");
						if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") != null) {
							// A withdrawal is limited by the bank balance, not by membership role,
							// so any member can withdraw. Example: bank 30, "sell 20" leaves 10 in
							// the bank and adds 20 to the player's money.
							if(amount <= amountBank) {
								if(amount > 0) {
									Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money") + amount);
									BankData.getData().set("Bank.Konto."+bankName+".amount", BankData.getData().getInt("Bank.Konto."+bankName+".amount") - amount);
									BankData.saveData();
									Main.getPlugin().saveConfig();
									p.sendMessage(Main.prefix +"§7Du hast §e"+amount+" Coin(s) §7aus der Bank ausgezahlt.");
								}
							}else {
								p.sendMessage(Main.prefix +"§cEs ist nicht genug Geld auf dem Konto.");
							}
						}else {
							p.sendMessage(Main.prefix +"§cDu bist in keiner Bank.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}else if(args[0].equalsIgnoreCase("setopen")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.setopen") || p.hasPermission("eltaro.admin")) {
						// Only "true" and "false" are handled; any other second word gives no
						// reply.
						if(args[1].equalsIgnoreCase("true")) {
							if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") != null) {
								// Only the owner, whose bank name equals their own name, may
								// change the flag, and it is stored under the owner's name, which
								// is the bank's name.
								if(BankData.getData().getString("Bank.User."+p.getName()+".Bank").equals(p.getName())) {
									BankData.getData().set("Bank.Settings."+p.getName()+".isOpen",true);
									BankData.saveData();
									p.sendMessage(Main.prefix +"§7Die Bank ist nun offen.");
								}else {
									p.sendMessage(Main.prefix +"§cDas ist nicht deine Bank.");
								}
							}else {
								p.sendMessage(Main.prefix +"§cDu bist in keiner Bank.");
							}
						}else if(args[1].equalsIgnoreCase("false")) {
							if(BankData.getData().getString("Bank.User."+p.getName()+".Bank") != null) {
								if(BankData.getData().getString("Bank.User."+p.getName()+".Bank").equals(p.getName())) {
									BankData.getData().set("Bank.Settings."+p.getName()+".isOpen",false);
									BankData.saveData();
									p.sendMessage(Main.prefix +"§7Die Bank ist nun geschlossen.");
								}else {
									p.sendMessage(Main.prefix +"§cDas ist nicht deine Bank.");
								}
							}else {
								p.sendMessage(Main.prefix +"§cDu bist in keiner Bank.");
							}
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}else if(args[0].equalsIgnoreCase("kick")) {
					BankData.loadData();
					if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.bank.kick") || p.hasPermission("eltaro.admin")) {
						String name = args[1];
						
						// only the owner may kick, and only members of the own bank
						if(p.getName().equals(BankData.getData().getString("Bank.User."+p.getName()+".Bank"))) {
							// The target counts as a member only if their stored bank name equals
							// the kicker's name.
							if(p.getName().equals(BankData.getData().getString("Bank.User."+name+".Bank"))) {
								BankData.getData().set("Bank.User."+name+".Bank",null);
								BankData.saveData();
								p.sendMessage(Main.prefix +"§c"+name+" §ahat die Bank verlassen.");
								// The kicked player's scoreboard is rebuilt only if they are
								// online.
								if(Bukkit.getPlayer(name) != null) {
									SB.sendScoreboard(Bukkit.getPlayer(name));
								}
							}else {
								p.sendMessage(Main.prefix +"§cDieser Spieler ist nicht in deiner Bank.");
							}
						}else {
							p.sendMessage(Main.prefix +"§cDas ist nicht deine Bank.");
						}
					}else {
						p.sendMessage(Main.noperm);
					}
				}
			}
		}
		
		// This runs after every /bank call, including failures, because membership and balances
		// shown on other players' scoreboards may have changed.
		for (Player pall : Bukkit.getOnlinePlayers()) {
			SB.updateScoreboard(pall);
		}
		return false;
	}

}
