/*
 * Wraps the sender that CommandFramework.handleCommand passes to every @Command method, with a new
 * wrapper built for each command run.
 */
package hub.essentials.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// Who ran a command.
public class CommandArgs {

	private final CommandSender sender;

	public CommandArgs(CommandSender sender) {
		this.sender = sender;
	}

	// Core.onCommand passes on players only.
	public Player getPlayer() {
		return (Player) sender;
	}

}
