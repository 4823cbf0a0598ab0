package eltaro.Events;

import eltaro.chestEvent.ChestEvent_Methods;

import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class VillagerEvents implements Listener {

	@EventHandler
	public void onClickVillager(PlayerInteractEntityEvent e) {
		// Only the event villager spawned by /villager; no trade window opens on it.
		if(e.getRightClicked() instanceof Villager && "§6ChestEvent".equals(e.getRightClicked().getCustomName())) {
			// This name must equal the one CMD_villager sets, colour code included; changing only
			// one of them stops the menu opening.
			e.setCancelled(true);
			ChestEvent_Methods.openMenu(e.getPlayer());
		}
	}

}
