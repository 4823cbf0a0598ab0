/*
 * Implements /w for managing a player's own world, which is named after the player with the suffix
 * _ownWorld. The one-argument forms setspawn and fix set the world's spawn, or unload and reload
 * the world. The two-argument forms edit the player's Add and Ban name lists, set allowTP, or kick
 * someone out to the configured server spawn. Settings live under Worlds.<player name> in
 * WorldData. Each branch reloads that data before reading it, and it is saved once after every /w
 * call, so the add, remove, ban, unban and tp branches reach disk through that final save.
 */
package eltaro.cmd;

import eltaro.main.Main;
import eltaro.main.WorldData;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_w implements CommandExecutor {
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.noplayer);
			return true;
		}
		Player p = (Player) sender;
		
		if(command.getName().equalsIgnoreCase("w")) {
			// Subcommand names match case-insensitively. Unknown names fall through without a
			// reply.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("setspawn")) {
					if(p.hasPermission("eltaro.world.setspawn") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						// A player counts as having a world only while a world named
						// <player>_ownWorld is loaded.
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							// Block coordinates are floored, so standing at (-3.4, 64.9, 12.2)
							// sets the spawn to (-4, 64, 12).
							Bukkit.getWorld(p.getName()+"_ownWorld").setSpawnLocation(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ());
							
							// The spawn is also stored in WorldData so that fix can restore it
							// after reloading the world.
							WorldData.loadData();
							WorldData.getData().set("Worlds."+p.getName()+".Spawn.x", p.getLocation().getBlockX());
							WorldData.getData().set("Worlds."+p.getName()+".Spawn.y", p.getLocation().getBlockY());
							WorldData.getData().set("Worlds."+p.getName()+".Spawn.z", p.getLocation().getBlockZ());
							WorldData.saveData();
							
							p.sendMessage(Main.prefix + "§aWelt Spawn gesetzt.");
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("fix")) {
					if(p.hasPermission("eltaro.world.fix") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						
						
						WorldData.loadData();
						// Unlike the other branches, fix checks for a stored allowTP value rather
						// than a loaded world, so it also works when the world is not loaded.
						if(WorldData.getData().getString("Worlds."+p.getName()+".allowTP") != null) {
						
						
							p.sendMessage(Main.prefix + "§aWelt wird neu geladen...");
							// Passing false discards unsaved chunk changes. If the world is not
							// loaded, the unload simply does nothing, and createWorld then loads
							// the world from disk or generates it.
							Bukkit.getServer().unloadWorld(p.getName()+"_ownWorld", false);
							
							WorldCreator c = new WorldCreator(p.getName()+"_ownWorld");
							c.environment(World.Environment.NORMAL);
							
							World w = Bukkit.createWorld(c);
							
							// A missing Spawn.x means setspawn was never used for this world.
							if(WorldData.getData().getString("Worlds."+p.getName()+".Spawn.x") == null) {
								// first air block above y=10 at 0/0
								int y = 10;
								// If y 10, 11 and 12 are solid and 13 is air, the spawn becomes
								// (0, 13, 0).
								while(true) {
									Block b = w.getBlockAt(0, y, 0);
									if(b.getType() == Material.AIR) {
										break;
									}else {
										y++;
									}
								}
								w.setSpawnLocation(0, y, 0);
							}else {
								// These are the block coordinates written by setspawn.
								int x = WorldData.getData().getInt("Worlds."+p.getName()+".Spawn.x");
								int y = WorldData.getData().getInt("Worlds."+p.getName()+".Spawn.y");
								int z = WorldData.getData().getInt("Worlds."+p.getName()+".Spawn.z");
								w.setSpawnLocation(x, y, z);
							}
							
							p.sendMessage(Main.prefix + "§aWelt wurde neu geladen.");
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}	
				}
			}else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("add")) {
					String n = args[1];
					if(p.hasPermission("eltaro.world.add") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							
							WorldData.loadData();
							// getStringList returns an empty list when the key is missing, so the
							// first add creates the list. Names are compared exactly, so Steve and
							// steve are separate entries.
							List<String> l = WorldData.getData().getStringList("Worlds."+p.getName()+".Add");
							if(!l.contains(n)) {
								l.add(n);
								WorldData.getData().set("Worlds."+p.getName()+".Add", l);
								
								p.sendMessage(Main.prefix + "§a" + n + " wurde hinzugefügt.");
							}else {p.sendMessage(Main.prefix + "§c" + n + " ist bereits hinzugefügt.");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("remove")) {
					String n = args[1];
					if(p.hasPermission("eltaro.world.remove") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							
							WorldData.loadData();
							// Removal needs the exact spelling used when the name was added,
							// because List.contains is case-sensitive.
							List<String> l = WorldData.getData().getStringList("Worlds."+p.getName()+".Add");
							if(l.contains(n)) {
								l.remove(n);
								WorldData.getData().set("Worlds."+p.getName()+".Add", l);
								
								p.sendMessage(Main.prefix + "§a" + n + " wurde entfernt.");
							}else {p.sendMessage(Main.prefix + "§c" + n + " ist nicht hinzugefügt.");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("ban")) {
					String n = args[1];
					if(p.hasPermission("eltaro.world.ban") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							
							WorldData.loadData();
							// Bans use the same list handling as Add, under a separate Ban key.
							List<String> l = WorldData.getData().getStringList("Worlds."+p.getName()+".Ban");
							if(!l.contains(n)) {
								l.add(n);
								WorldData.getData().set("Worlds."+p.getName()+".Ban", l);
								
								p.sendMessage(Main.prefix + "§a" + n + " wurde gebannt.");
							}else {p.sendMessage(Main.prefix + "§c" + n + " ist bereits gebannt.");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("unban")) {
					String n = args[1];
					if(p.hasPermission("eltaro.world.unban") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							
							WorldData.loadData();
							List<String> l = WorldData.getData().getStringList("Worlds."+p.getName()+".Ban");
							if(l.contains(n)) {
								l.remove(n);
								WorldData.getData().set("Worlds."+p.getName()+".Ban", l);
								
								p.sendMessage(Main.prefix + "§a" + n + " wurde entbannt.");
							}else {p.sendMessage(Main.prefix + "§c" + n + " ist nicht gebannt.");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("tp")) {
					if(p.hasPermission("eltaro.world.tp.allow") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							WorldData.loadData();
							// Only allow and deny, in any case, change the flag. It is written to
							// disk by the save at the end of the command.
							if(args[1].equalsIgnoreCase("allow")) {
								WorldData.getData().set("Worlds."+p.getName()+".allowTP", true);
								p.sendMessage(Main.prefix + "§aMan kann sich nun in deine Welt teleportieren.");
							}else if(args[1].equalsIgnoreCase("deny")) {
								WorldData.getData().set("Worlds."+p.getName()+".allowTP", false);
								p.sendMessage(Main.prefix + "§aMan kann sich nun §cnicht mehr §ain deine Welt teleportieren.");
							}else {p.sendMessage(Main.prefix + "§c/w tp allow/deny");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}else if(args[0].equalsIgnoreCase("kick")) {
					if(p.hasPermission("eltaro.world.kick") || p.hasPermission("eltaro.admin") || p.hasPermission("eltaro.spieler")) {
						if(Bukkit.getWorld(p.getName()+"_ownWorld") != null) {
							String t = args[1];
							
							// The player is found with Bukkit.getPlayer, so a partial name can
							// match. The world check below limits kicks to players who are inside
							// the sender's own world.
							if(Bukkit.getPlayer(t) != null) {
								if(Bukkit.getPlayer(t).getLocation().getWorld().getName().equals(p.getName()+"_ownWorld")) {

									// This is the same config lookup as /spawn, so the kicked
									// player lands at the server spawn.
									String world = Main.getPlugin().getConfig().getString("Eltaro.spawn.world");
									double x = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.x");
									double y = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.y");
									double z = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.z");
									double yaw = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.yaw");
									double pitch = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.pitch");
									
									Location loc = new Location(Bukkit.getWorld(world),x,y,z);
									loc.setYaw((float)yaw);
									loc.setPitch((float)pitch);
									
									Bukkit.getPlayer(t).teleport(loc);
									Bukkit.getPlayer(t).sendMessage(Main.prefix + "§cDu wurdest aus der Welt von " + p.getName() + " gekickt.");
									p.sendMessage(Main.prefix + "§7Du hast §e" + t + " §7aus deiner Welt gekickt.");
								}else {p.sendMessage(Main.prefix + "§cDieser Spieler ist nicht in deiner Welt.");}
							}else {p.sendMessage(Main.prefix + "§cDieser Spieler ist nicht online!");}
						}else {p.sendMessage(Main.prefix + "§cDu hast keine Welt!");}
					}else {p.sendMessage(Main.noperm);}
				}
			}
			// Runs after any branch for every /w call by a player. Branches that already called
			// saveData are saved a second time here.
			WorldData.saveData();
		}
		// The usage text follows only when no subcommand was given
		return args.length > 0;
	}
}
