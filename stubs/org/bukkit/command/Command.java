// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Unlike Bukkit's abstract Command, this is concrete.
 */
public class Command {

	private final String name;
	private final String usageMessage;

	public Command(String name, String usageMessage) {
		this.name = name;
		this.usageMessage = usageMessage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usageMessage;
	}
}
