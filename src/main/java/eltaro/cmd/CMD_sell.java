package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.SB;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CMD_sell implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("sell")) {
			if(!p.hasPermission("eltaro.spieler") && !p.hasPermission("eltaro.sell")) { p.sendMessage(Main.noperm);
			} else {
				if(args.length == 0) {
					ItemStack item = p.getItemInHand();
					int amount = p.getItemInHand().getAmount();
					int moneyend;
					int moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
					// The held item's numeric type id is the key matched against the sell table.
					int type = item.getTypeId();

					// Scans sell entries 0 to 1000 in order, and the first set entry with a matching
					// type and enough items wins. An unset entry is skipped, so an empty hand
					// matches none.
					for(int x = 0; x <= 1000; x++) {
						int money = Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".money");
						int amountc = Main.getPlugin().getConfig().getInt("Eltaro.shop.sell."+x+".amount");
						
						if(Main.getPlugin().getConfig().getString("Eltaro.shop.sell." + x + ".type") != null && (Main.getPlugin().getConfig().getInt("Eltaro.shop.sell." + x + ".type")) == type) {

							// A sale takes exactly amountc items. For example, with 64 held and
							// amountc 16, 48 are left.
							if(amount >= amountc) {
								int amountend = amount - amountc;
								p.getItemInHand().setAmount(amountend);
								if(amountend == 0) { p.setItemInHand(new ItemStack(Material.AIR)); }
								moneyend = money + moneyp;
								Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
								Main.getPlugin().saveConfig();
								p.sendMessage(Main.prefix + "§aDu hast das Item für §e" + money + " Coin(s) §averkauft.");
								
								// Returns before the refresh at the end of the method, so the sidebar is refreshed here.
								SB.updateScoreboard(p);
								return true;
							} else {
								// Sent once for every matching entry the stack is too small for.
								p.sendMessage(Main.prefix + "§cDu hast nicht genug Items!");
							}
						}

					}
					SB.updateScoreboard(p);
				}
			}
			SB.updateScoreboard(p);
		}
		
		return false;
	}

}
