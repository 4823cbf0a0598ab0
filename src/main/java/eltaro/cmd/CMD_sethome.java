/*
 * Saves the player's current position as their home and charges the configured price unless the
 * player holds eltaro.sethome.free. Main.data is reloaded from Main.file first. World name,
 * coordinates, yaw and pitch are then written under Home.<name>, and the data file is saved. The
 * charge comes off the config balance at Eltaro.Player.<name>.money, and the config is saved after
 * it. The sidebar is refreshed last.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.SB;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class CMD_sethome implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command,String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("sethome")) {
			try {
				// The data is reloaded before any edit so the write starts from the file's
				// contents. On a load error the stack trace is printed and the command goes on
				// with whatever Main.data holds.
				Main.data.load(Main.file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}

			int moneyend;
			int moneyp;
			int sethomeprice;
			sethomeprice = Main.getPlugin().getConfig().getInt("Eltaro.sethome.price");
			moneyp = Main.getPlugin().getConfig().getInt("Eltaro.Player."+p.getName()+".money");
			if(!p.hasPermission("eltaro.sethome.free")) {
				// An equal balance is enough, e.g. 50 coins with a price of 50 leaves 0.
				if(moneyp >= sethomeprice) {
					String world = p.getLocation().getWorld().getName();
					double x = p.getLocation().getX();
					double y = p.getLocation().getY();
					double z = p.getLocation().getZ();
					double yaw = p.getLocation().getYaw();
					double pitch = p.getLocation().getPitch();
					Main.data.set("Home." + p.getName() + ".world", world);
					Main.data.set("Home." + p.getName() + ".x", x);
					Main.data.set("Home." + p.getName() + ".y", y);
					Main.data.set("Home." + p.getName() + ".z", z);
					Main.data.set("Home." + p.getName() + ".yaw", yaw);
					Main.data.set("Home." + p.getName() + ".pitch", pitch);
					
					moneyend = moneyp - sethomeprice;
					Main.getPlugin().getConfig().set("Eltaro.Player."+p.getName()+".money", moneyend);
					Main.getPlugin().saveConfig();
					p.sendMessage(Main.prefix + "§aHome gesetzt §8(" + x + ", " + y + ", " + z + ")");
				} else {
					p.sendMessage(Main.prefix + "§cDu hast nicht genug Coins um ein Home zu setzen (§e" + sethomeprice + "§c)!");
				}
			} else {
				String world = p.getLocation().getWorld().getName();
				double x = p.getLocation().getX();
				double y = p.getLocation().getY();
				double z = p.getLocation().getZ();
				double yaw = p.getLocation().getYaw();
				double pitch = p.getLocation().getPitch();
				Main.data.set("Home." + p.getName() + ".world", world);
				Main.data.set("Home." + p.getName() + ".x", x);
				Main.data.set("Home." + p.getName() + ".y", y);
				Main.data.set("Home." + p.getName() + ".z", z);
				Main.data.set("Home." + p.getName() + ".yaw", yaw);
				Main.data.set("Home." + p.getName() + ".pitch", pitch);
				p.sendMessage(Main.prefix + "§aHome gesetzt §8(" + x + ", " + y + ", " + z + ")");
			}
			
			
			// The save runs on every path, including when the player could not afford a home. In
			// that case the data is unchanged.
			try {
				Main.data.save(Main.file);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Main.getPlugin().saveConfig();
			SB.updateScoreboard(p);
		}
		
		return false;
	}
}
