/*
 * On each join, creates a first-time account with 100 coins and sends the player to spawn, then
 * applies the global booster flags for food and flight. The shared data file is then reloaded to
 * read VanishList. Players on that list are hidden from the joiner. The joiner's own vanish state
 * decides the join message, the invisibility effect and whether everyone else can see them, and
 * all online scoreboards are refreshed.
 */
package eltaro.Events;

import eltaro.Booster.Booster_Methods;
import eltaro.main.Main;
import eltaro.main.Messages;
import eltaro.main.Methods;
import eltaro.main.SB;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Join implements Listener {

	@SuppressWarnings({ "static-access" })
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();

		// A player counts as new when nothing is stored under Eltaro.Player.<name>; the 100-coin
		// start balance is saved right away.
		if (Main.getPlugin().getConfig().getString("Eltaro.Player." + p.getName()) == null) {

			Main.getPlugin().getConfig().set("Eltaro.Player." + p.getName() + ".money", 100);
			Main.getPlugin().saveConfig();
			p.sendMessage(Main.prefix + "§7Hallo " + p.getName() + ". Du hast für den Anfang §e100 Coins §7erhalten.");
			
			Methods.tpSpawn(p);

		}

		if (Booster_Methods.noFood) {
			p.setFoodLevel(20);
		}

		if (Booster_Methods.fly) {
			p.setAllowFlight(true);
		} else {
			p.setAllowFlight(false);
		}
		
		// Main.data is read from disk on every join so vanish entries written elsewhere are seen;
		// a failed load is only printed and the join carries on.
		try {
			Main.data.load(Main.file);
		} catch (IOException | InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		
		List<String> list = Main.data.getStringList("VanishList");
		
		for(String name : list)
		{
			// vanished players may be offline
			Player hidden = Bukkit.getPlayer(name);
			if (hidden != null) {
				p.hidePlayer(hidden);
			}
		}

		// Vanish state is keyed by exact player name, so a listed joiner stays hidden while anyone
		// else is made visible again and loses invisibility.
		if (!list.contains(p.getName())) {

			// A personal text is looked up at PlayerMessages.<name>JoinMessage, with no dot before
			// JoinMessage; when it is absent the shared Join text is used, and both go through &
			// colour codes and %player% substitution.
			if(Messages.get("PlayerMessages." + p.getName() + "JoinMessage") == null)
			{
				String msg = Messages.get("Join");
				
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				msg = msg.replaceAll("%player%", p.getName());

				
				e.setJoinMessage(Main.prefix + msg);
			}
			else
			{
				String msg = Messages.get("PlayerMessages." + p.getName() + "JoinMessage");
				
				msg = ChatColor.translateAlternateColorCodes('&', msg);
				msg = msg.replaceAll("%player%", p.getName());
				
				e.setJoinMessage(Main.prefix + msg);
			}
			p.sendMessage(Main.prefix + "§cVanish deaktiviert.");
			p.removePotionEffect(PotionEffectType.INVISIBILITY);

			for (Player pall : Bukkit.getOnlinePlayers()) {
				pall.showPlayer(p);
				
				SB.updateScoreboard(pall);
			}

		} else {
			e.setJoinMessage("");
			p.sendMessage(Main.prefix + "§aVanish aktiviert.");
			// The second argument forces this effect over any invisibility the player already has,
			// with a very long duration.
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 100000), true);

			for (Player pall : Bukkit.getOnlinePlayers()) {
				pall.hidePlayer(p);
				
				SB.updateScoreboard(pall);
			}

		}

		for(Player pall: Bukkit.getOnlinePlayers())
		{
			SB.updateScoreboard(pall);
		}
		
		
	}

}
