/*
 * Reads one line from standard input, blocking until it arrives, and acts only on "coins add
 * <player> <amount>". The amount is added to the player's money in the plugin config, the config
 * is saved, and an online player's scoreboard is refreshed. Other input is ignored.
 */
package eltaro.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;

public class Console{

	public static void readConsole() 
	{
		final BufferedReader br = new BufferedReader(new InputStreamReader(
				System.in));
		String input = null;
		try {
			input = br.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Nothing to handle when readLine returned null or failed
		if (input == null) {
			return;
		}
		final String[] cmd = input.split(" ");
		// expected form: coins add <player> <amount>
		if (cmd.length >= 4 && cmd[0].equalsIgnoreCase("coins") && cmd[1].equalsIgnoreCase("add") && cmd[3].matches("-?\\d+")) {
			final String tname = cmd[2];
			// A negative amount lowers the balance.
			final int moneyadd = Integer.parseInt(cmd[3]);
			final int moneyp = Main.getPlugin().getConfig()
					.getInt("Eltaro.Player." + tname + ".money");
			// A missing entry reads as 0, so adding 25 for a new name stores 25; a stored 50 plus
			// 25 gives 75.
			final int moneyend = moneyadd + moneyp;
			Main.getPlugin().getConfig()
					.set("Eltaro.Player." + tname + ".money", moneyend);
			Main.getPlugin().saveConfig();
			System.out.println(Main.prefix + "Der Spieler " + tname
					+ " hat jetzt §e" + moneyend + " Coin(s).");
			if(Bukkit.getPlayer(tname) != null) {
				SB.updateScoreboard(Bukkit.getPlayer(tname));
			}
		}
	}
}
