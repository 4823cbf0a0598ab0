/*
 * Guards worlds whose name ends in "_ownWorld", treating the text before that suffix as the
 * owner's player name. Breaking, placing and interacting there are cancelled unless the player is
 * the owner, holds eltaro.admin or is in Worlds.<owner>.Add in WorldData. Entity damage to the
 * owner in their own world is cancelled, and players in Worlds.<owner>.Ban who lack eltaro.admin
 * are sent to the configured spawn. Every check uses the world the player stands in.
 */
package eltaro.World;

import eltaro.main.Main;
import eltaro.main.WorldData;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class WorldEvents implements Listener {
	
	@EventHandler
	public void Break(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		if(p.getLocation().getWorld().getName().endsWith("_ownWorld")) {
			// The regex anchors the suffix at the end, so "Name_ownWorld" yields "Name", which is
			// also the key under Worlds in WorldData.
			String wName = p.getLocation().getWorld().getName().split("_ownWorld$")[0];
			WorldData.loadData();
			List<String> list = WorldData.getData().getStringList("Worlds." + wName + ".Add");
			// The empty branch means allowed: any one of the three conditions lets the break
			// through, and otherwise it is cancelled.
			if(list.contains(p.getName()) || p.hasPermission("eltaro.admin") || wName.equals(p.getName())) {
				
			}else {
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void Place(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(p.getLocation().getWorld().getName().endsWith("_ownWorld")) {
			String wName = p.getLocation().getWorld().getName().split("_ownWorld$")[0];
			
			WorldData.loadData();
			List<String> list = WorldData.getData().getStringList("Worlds." + wName + ".Add");
			if(list.contains(p.getName()) || p.hasPermission("eltaro.admin") || wName.equals(p.getName())) {
				
			}else {
				e.setCancelled(true);
			}
			
		}
	}
	
	@EventHandler
	public void Interact(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// No action type is filtered, so clicks on air are cancelled here as well.
		if(p.getLocation().getWorld().getName().endsWith("_ownWorld")) {
			String wName = p.getLocation().getWorld().getName().split("_ownWorld$")[0];
			
			WorldData.loadData();
			List<String> list = WorldData.getData().getStringList("Worlds." + wName + ".Add");
			if(list.contains(p.getName()) || p.hasPermission("eltaro.admin") || wName.equals(p.getName())) {
				
			}else {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void Damage(EntityDamageByEntityEvent e) {
		if(!(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		if(p.getLocation().getWorld().getName().endsWith("_ownWorld")) {
			String wName = p.getLocation().getWorld().getName().split("_ownWorld$")[0];
			// Only the owner is protected, and the damager is not checked, so hits from any
			// entity, players included, are cancelled.
			if(wName.equals(p.getName())) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void Move(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(p.getLocation().getWorld().getName().endsWith("_ownWorld")) {
			String wName = p.getLocation().getWorld().getName().split("_ownWorld$")[0];
			
			WorldData.loadData();
			List<String> list = WorldData.getData().getStringList("Worlds." + wName + ".Ban");
			// This runs on every move event, so a banned player is sent back each time they move
			// in this world; admins are exempt even if they are listed.
			if(list.contains(p.getName()) && !p.hasPermission("eltaro.admin")) {
				String world = Main.getPlugin().getConfig().getString("Eltaro.spawn.world");
				double x = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.x");
				double y = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.y");
				double z = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.z");
				double yaw = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.yaw");
				double pitch = Main.getPlugin().getConfig().getDouble("Eltaro.spawn.pitch");
				
				Location loc = new Location(Bukkit.getWorld(world), x,y,z);
				loc.setYaw((float) yaw);
				loc.setPitch((float) pitch);
				p.teleport(loc);
				p.sendMessage(Main.prefix + "§cDu bist aus dieser Welt gebannt.");
			}else {
				
			}
		}
		
	}
	
	
	
}
