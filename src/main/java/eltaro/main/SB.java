/*
 * Builds a fresh sidebar scoreboard for a player showing name, coins and online count, plus that
 * bank's balance if BankData links the player to a bank. Coins come from the plugin config under
 * Eltaro.Player.<name>.money. updateScoreboard reloads Main's data file and leaves online vanished
 * players out of the count, while sendScoreboard counts every online player; otherwise the two
 * build identical boards.
 */
package eltaro.main;

import eltaro.Bank.BankData;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public abstract class SB {
	
	@SuppressWarnings("deprecation")
	public static void updateScoreboard(Player p) {
		// A new board per call replaces the player's old one, so no lines from an earlier state
		// linger.
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// The dummy criterion means scores change only when this code sets them, so they serve
		// purely to order the lines.
		Objective obj = board.registerNewObjective("sidebar", "dummy");
		obj.setDisplayName("§6Eltaro");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		try {
			// Reloaded so that VanishList edits made since the last load are seen.
			Main.data.load(Main.file);
		} catch (IOException | InvalidConfigurationException e1) {

			e1.printStackTrace();
		}

		List<String> list = Main.data.getStringList("VanishList");
		// Only vanished players who are online are left out of the online count.
		list.removeIf(name -> Bukkit.getPlayer(name) == null);

		BankData.loadData();

		// A non-null bank name picks the 13-line layout with the bank balance; otherwise the
		// 10-line one is used.
		if (BankData.getData().getString("Bank.User." + p.getName() + ".Bank") != null) {

			String BankName = BankData.getData().getString("Bank.User." + p.getName() + ".Bank");

			// Higher scores sit higher in the sidebar. Each entry text must be unique, so the
			// blank lines use one, two and three spaces and the two borders differ by one
			// asterisk.
			obj.getScore("§8***************").setScore(12);
			obj.getScore("§7Dein Name:").setScore(11);
			obj.getScore("§a" + p.getName()).setScore(10);
			obj.getScore(" ").setScore(9);
			obj.getScore("§7Deine Coins:").setScore(8);
			obj.getScore("§e" + Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money")
					+ " Coin(s)").setScore(7);
			obj.getScore("  ").setScore(6);
			obj.getScore("§7Bankkonto:").setScore(5);
			// A bank with no stored amount shows 0 Coin(s).
			obj.getScore("§c" + BankData.getData().getInt("Bank.Konto." + BankName + ".amount") + " Coin(s)")
					.setScore(4);
			obj.getScore("   ").setScore(3);
			obj.getScore("§7Spieler Online:").setScore(2);
			// With 10 players online and 2 of them in VanishList, this shows 8.
			obj.getScore("§b" + (Bukkit.getOnlinePlayers().size() - list.size())).setScore(1);
			obj.getScore("§8****************").setScore(0);
		} else {
			obj.getScore("§8***************").setScore(9);
			obj.getScore("§7Dein Name:").setScore(8);
			obj.getScore("§a" + p.getName()).setScore(7);
			obj.getScore(" ").setScore(6);
			obj.getScore("§7Deine Coins:").setScore(5);
			obj.getScore("§e" + Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money")
					+ " Coin(s)").setScore(4);
			obj.getScore("  ").setScore(3);
			obj.getScore("§7Spieler Online:").setScore(2);
			obj.getScore("§b" + (Bukkit.getOnlinePlayers().size() - list.size())).setScore(1);
			obj.getScore("§8****************").setScore(0);
		}

		p.setScoreboard(board);
	}
	
	@SuppressWarnings("deprecation")
	public static void sendScoreboard(Player p) {
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("sidebar", "dummy");
		obj.setDisplayName("§6Eltaro");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		BankData.loadData();

		if (BankData.getData().getString("Bank.User." + p.getName() + ".Bank") != null) {
			String BankName = BankData.getData().getString("Bank.User." + p.getName() + ".Bank");
			
			obj.getScore("§8***************").setScore(12);
			obj.getScore("§7Dein Name:").setScore(11);
			obj.getScore("§a" + p.getName()).setScore(10);
			obj.getScore(" ").setScore(9);
			obj.getScore("§7Deine Coins:").setScore(8);			
			obj.getScore("§e"+ Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money") +" Coin(s)").setScore(7);
			obj.getScore("  ").setScore(6);
			obj.getScore("§7Bankkonto:").setScore(5);
			obj.getScore("§c"+ BankData.getData().getInt("Bank.Konto."+ BankName +".amount") +" Coin(s)").setScore(4);
			obj.getScore("   ").setScore(3);
			obj.getScore("§7Spieler Online:").setScore(2);
			obj.getScore("§b"+ Bukkit.getOnlinePlayers().size()).setScore(1);
			obj.getScore("§8****************").setScore(0);
		} else {
			obj.getScore("§8***************").setScore(9);
			obj.getScore("§7Dein Name:").setScore(8);
			obj.getScore("§a" + p.getName()).setScore(7);
			obj.getScore(" ").setScore(6);
			obj.getScore("§7Deine Coins:").setScore(5);
			obj.getScore("§e" + Main.getPlugin().getConfig().getInt("Eltaro.Player." + p.getName() + ".money")
					+ " Coin(s)").setScore(4);
			obj.getScore("  ").setScore(3);
			obj.getScore("§7Spieler Online:").setScore(2);
			obj.getScore("§b" + Bukkit.getOnlinePlayers().size()).setScore(1);
			obj.getScore("§8****************").setScore(0);
		}

		p.setScoreboard(board);
	}

}
