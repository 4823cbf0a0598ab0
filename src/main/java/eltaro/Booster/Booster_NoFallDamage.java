/*
 * Cancels every fall-damage event, for any entity, while Booster_Methods.noFallDamage is set.
 */
package eltaro.Booster;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Booster_NoFallDamage implements Listener {
	
	@EventHandler
	public void onNoFallDamage(EntityDamageEvent e) {
		if(Booster_Methods.noFallDamage) {
			if(e.getCause() == EntityDamageEvent.DamageCause.FALL) {
				e.setCancelled(true);
			}
		}
	}

}
