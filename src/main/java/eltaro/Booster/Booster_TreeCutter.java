package eltaro.Booster;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * While the booster is active, breaking a log also breaks, with their drops, the logs stacked
 * straight above it.
 */
public class Booster_TreeCutter implements Listener {

	@EventHandler
	public void onTreeCutter(BlockBreakEvent e) {
		// Cancelled breaks are skipped, so a break that another listener refused does not fell the
		// logs above it.
		if(Booster_Methods.treeCutter && !e.isCancelled() && isLog(e.getBlock())) {
			Block b = e.getBlock().getLocation().add(0, 1, 0).getBlock();
			// The climb stops at the first block that is not a log, so a gap ends it: logs at 70,
			// 71, 72 and 74 leave 74 standing.
			while(isLog(b)) {
				b.breakNaturally();
				b = b.getLocation().add(0, 1, 0).getBlock();
			}
		}
	}
	
	private boolean isLog(Block b) {
		return b.getType() == Material.LOG || b.getType() == Material.LOG_2;
	}

}
