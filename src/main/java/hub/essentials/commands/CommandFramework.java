/*
 * Routes commands to annotated methods. registerCommands scans an object's public methods,
 * inherited ones included, for @Command and files each method and its object under the command
 * name in two maps that share their keys. handleCommand looks a command up by name, wraps the
 * sender in a new CommandArgs and invokes the method reflectively. Registering the same name again
 * replaces both entries, so the last registration wins.
 */
package hub.essentials.commands;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Keeps the @Command methods of registered objects by command name and runs them for Core.onCommand.
 */
public class CommandFramework {

	private final Plugin plugin;
	private final Map<String, Method> methods = new HashMap<>();
	private final Map<String, Object> objects = new HashMap<>();

	public CommandFramework(Plugin plugin) {
		this.plugin = plugin;
	}

	public void registerCommands(Object object) {
		for (Method method : object.getClass().getMethods()) {
			Command command = method.getAnnotation(Command.class);
			if (command != null) {
				methods.put(command.name(), method);
				objects.put(command.name(), object);
			}
		}
	}

	// False when no method is registered for the command.
	public boolean handleCommand(CommandSender sender, String label, org.bukkit.command.Command command, String[] args) {
		// The lookup uses command.getName(), not the label, so an alias the player typed reaches
		// the same method.
		Method method = methods.get(command.getName());
		if (method == null) {
			return false;
		}
		try {
			// An exception thrown inside the command method arrives wrapped in
			// InvocationTargetException. It is printed, and the command still counts as handled.
			method.invoke(objects.get(command.getName()), new CommandArgs(sender));
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
		return true;
	}

}
