/*
 * Toggles vanish for a player with the vanish or admin permission. The player's name is added to
 * or removed from the VanishList string list in Main.data, which is reloaded from Main.file before
 * the check and saved back afterwards. Vanishing hides the player from every online player and
 * applies invisibility. Unvanishing reverses both. Each online player's scoreboard is refreshed
 * through SB.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.SB;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CMD_vanish implements CommandExecutor {
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("vanish")) {
			if(p.hasPermission("eltaro.vanish") || p.hasPermission("eltaro.admin")) {
				if(args.length == 0) {
					
					// Reloading picks up what was last written to the file. If loading fails, the
					// stack trace is printed and the toggle goes on with whatever Main.data then
					// holds.
					try {Main.data.load(Main.file);} catch (IOException | InvalidConfigurationException e) {e.printStackTrace();}
					List<String> list = Main.data.getStringList("VanishList");
					
					if(list.contains(p.getName())) {
						list.remove(p.getName());
						p.sendMessage(Main.prefix + "§cVanish deaktiviert.");
						p.removePotionEffect(PotionEffectType.INVISIBILITY);
						
						for(Player pall : Bukkit.getOnlinePlayers()) {pall.showPlayer(p);SB.updateScoreboard(pall);}
					}else {
						list.add(p.getName());
						p.sendMessage(Main.prefix + "§aVanish aktiviert.");
						// The effect lasts 100000 ticks, about 83 minutes at 20 ticks per second.
						// The true argument forces it to replace any existing invisibility effect.
						p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,100000,100000),true);
						
						for(Player pall : Bukkit.getOnlinePlayers()) {pall.hidePlayer(p);SB.updateScoreboard(pall);}
					}
					
					Main.data.set("VanishList", list);
					try {Main.data.save(Main.file);} catch (IOException e) {e.printStackTrace();}
					// Refreshed again once the list is saved, so the online count follows the new state.
					for(Player pall : Bukkit.getOnlinePlayers()) {SB.updateScoreboard(pall);}
				}
			}else {p.sendMessage(Main.nocmd);}
		}
		return true;
	}
}
