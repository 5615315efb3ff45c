// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No action or block, unlike Bukkit.
 */
public class PlayerInteractEvent extends PlayerEvent {

	public PlayerInteractEvent(Player who) {
		super(who);
	}
}
