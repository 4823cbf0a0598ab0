/*
 * Handles /tpa, which has two forms. With one name, it stores the sender as requester in Main.tpas
 * under the target's name and notifies both sides with a message and a sound. With no argument, it
 * opens a menu titled §6TPA holding one head for each other online player, each labelled with the
 * /tpa command for that player. Any other argument count shows usage.
 */
package eltaro.cmd;

import eltaro.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class CMD_tpa implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("tpa")) {
			if(p.hasPermission("eltaro.spieler") || p.hasPermission("eltaro.tpa")) {
				
				if(args.length == 1) {
					String t = args[0];
					if(Bukkit.getPlayer(t) != null && Bukkit.getPlayer(t).isOnline()) {
						// The key is the argument as typed, not the resolved player's name.
						// Bukkit.getPlayer matches names loosely, so the entry's key can differ
						// from the real name.
						Main.tpas.put(t, p.getName());
						p.sendMessage(Main.prefix + "§7Du hast eine Tpa-Anfrage an §a" + t + " §7gesendet.");
						Bukkit.getPlayer(t).sendMessage(Main.prefix + "§6" + p.getName() + " §7will sich zu dir teleportieren. Nutze §b/tpaccept §7um zu akzeptieren oder §b/tpadeny §7um abzulehnen.");
						
						p.playSound(p.getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
						Bukkit.getPlayer(t).playSound(Bukkit.getPlayer(t).getLocation(), Sound.HORSE_BREATHE, 1, 1);
					}else {p.sendMessage(Main.prefix + "§cDieser Spieler ist nicht online!");}
				}else if(args.length == 0) {
					// maxslot is the last slot index and starts at 8, which is one row. With 12
					// players online (the sender included), 12 > 8 gives 17, then 17 < 12 fails,
					// so the size is 18. The cap stops at 53, giving a size of 54.
					int maxslot = 8;
					int playercount = Bukkit.getOnlinePlayers().size();
					
					// grow the inventory by whole rows until every player fits, up to the six rows a chest holds
					while(playercount > maxslot && maxslot < 53) {
						maxslot = maxslot + 9;
					}
					
					Inventory i = Bukkit.createInventory(null, maxslot+1, "§6TPA");
					
					int slot = 0;
					for(Player pall : Bukkit.getOnlinePlayers()) {
						// The item must yield SkullMeta for the cast below. setOwner then makes
						// the head show that player's skin.
						ItemStack s = new ItemStack(Material.getMaterial(397), 1, (short)3);
						SkullMeta m = (SkullMeta) s.getItemMeta();
						m.setDisplayName("§6"+pall.getName());
						ArrayList<String> lore = new ArrayList<>();
						lore.add("§7➟ /tpa "+pall.getName());
						m.setLore(lore);
						m.setOwner(pall.getName());
						s.setItemMeta(m);
						
						// The sender's own head is built but skipped, so the heads fill slots from
						// 0 with no gap; heads past the last slot are left out.
						if(pall != p && slot <= maxslot) {
							i.setItem(slot, s);
							slot++;
						}
					}
					p.openInventory(i);
				}else {p.sendMessage(Main.prefix + "§cUSAGE: /tpa <Spieler>");}
			}else {p.sendMessage(Main.noperm);}
		}
		return true;
	}
}
