// Stand-in for the Bukkit API.
package org.bukkit.event;

// Here every event holds its cancelled state; on a server, only the cancellable ones do.
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
