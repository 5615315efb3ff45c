package hub.essentials.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

// What a command was run with.
public class CommandArgs {

	private final CommandSender sender;
	private final org.bukkit.command.Command command;
	private final String label;
	private final String[] args;

	public CommandArgs(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		this.sender = sender;
		this.command = command;
		this.label = label;
		this.args = args;
	}

	// Core.onCommand passes on players only.
	public Player getPlayer() {
		return (Player) sender;
	}

}
