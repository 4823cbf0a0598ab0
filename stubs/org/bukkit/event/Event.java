// Stand-in for the Bukkit 1.8 API (stubs/): an event; every event here can be cancelled.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Every event may be cancelled here; in Bukkit only Cancellable events can be.
	 */
	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}
}
