/*
 * Cancels every food level change, whether gain or loss, while Booster_Methods.noFood is set.
 */
package eltaro.Booster;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class Booster_NoFood implements Listener {

	@EventHandler
	public void onNoFood(FoodLevelChangeEvent e) {
		if(Booster_Methods.noFood) {
			e.setCancelled(true);
		}
	}
	
}
