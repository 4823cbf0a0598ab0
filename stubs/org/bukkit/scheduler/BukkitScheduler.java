// Stand-in for the Bukkit 1.8 API and the Minecraft server (stubs/): runs tasks as ticks pass,
// 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Server server;
	private final List<long[]> times = new ArrayList<long[]>();
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private final List<Plugin> owners = new ArrayList<Plugin>();
	private long tick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	/** A delay below one runs at the next tick. */
	public int runTaskLater(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/**
	 * A period of zero or less runs the task once here, while the Bukkit server repeats a zero
	 * period every tick.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] { tick + Math.max(1, delay), period });
		tasks.add(task);
		owners.add(plugin);
		return tasks.size();
	}

	/** The plug-in's tasks never fall due again. */
	public void cancelTasks(Plugin plugin) {
		for (int n = 0; n < tasks.size(); n++) {
			if (owners.get(n) == plugin) {
				times.get(n)[0] = -1;
			}
		}
	}

	/** Lets the ticks pass, running each task that falls due in the order it was scheduled. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (int n = 0; n < tasks.size(); n++) {
				long[] time = times.get(n);
				if (time[0] != tick) {
					continue;
				}
				if (time[1] > 0) {
					time[0] += time[1];
				}
				try {
					tasks.get(n).run();
				} catch (RuntimeException e) {
					server.printError("Task #" + (n + 1) + " generated an exception", e);
				}
			}
		}
	}
}
