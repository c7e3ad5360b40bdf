// Stand-in for Bukkit's Event: the base of all events; holds the cancelled state of those that are Cancellable.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	/**
	 * Every event has this here; in Bukkit only Cancellable events do.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
