// Stand-in for the Bukkit API.
package org.bukkit.event;

// Handlers run in this order.
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
