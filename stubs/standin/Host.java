// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and runs the actions in README.md.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager, BukkitScheduler {

	final PrintStream out;
	private final Map<String, HostPlayer> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final CommandSender console;
	private final JavaPlugin plugin;
	private boolean enabled;
	private long tick;
	private int taskId;

	// Loads the plug-in with its data folder in plugins/ under the given folder, and enables it.
	@SuppressWarnings("unchecked")
	public Host(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = message -> out.println("to console: " + message);
		Bukkit.setServer(this);
		world(System.getProperty("level-name", "world"));
		Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new Command(command.getKey(), command.getValue().get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		enabled = true;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Host host = new Host(new File("."), out);
		out.println("Stand-in server running: type one action a line (see README.md); end the input to stop.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				host.run(line);
			} catch (RuntimeException e) {
				out.println("error: " + e);
			}
		}
		host.disablePlugin(host.plugin);
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "":
			break;
		case "join":
			players.put(w[1], new HostPlayer(this, w[1], getWorlds().get(0).getSpawnLocation()));
			broadcast(call(new PlayerJoinEvent(player(w[1]), "§e" + w[1] + " joined the game")).getJoinMessage());
			break;
		case "quit": {
			PlayerQuitEvent event = call(new PlayerQuitEvent(player(w[1]), "§e" + w[1] + " left the game"));
			players.remove(w[1]);
			broadcast(event.getQuitMessage());
			break;
		}
		case "grant":
			player(w[1]).permissions.add(w[2]);
			break;
		case "move":
			player(w[1]).location = new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7]));
			break;
		case "chat": {
			// Handlers run on the calling thread, while on a server this event usually fires off
			// the main thread.
			AsyncPlayerChatEvent event = call(new AsyncPlayerChatEvent(player(w[1]), line.trim().split("\\s+", 3)[2]));
			if (!event.isCancelled()) {
				broadcast("<" + w[1] + "> " + event.getMessage());
			}
			break;
		}
		case "cmd":
			command(w[1].equals("console") ? console : player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
			break;
		case "hold":
			player(w[1]).inventory.held = Integer.parseInt(w[2]);
			break;
		case "rightclick":
			call(new PlayerInteractEvent(player(w[1])));
			break;
		case "click": {
			HostPlayer player = player(w[1]);
			if (player.open == null) {
				throw new IllegalArgumentException(w[1] + " has no inventory open");
			}
			call(new InventoryClickEvent(player.open, Integer.parseInt(w[2])));
			break;
		}
		case "damage":
			call(new EntityDamageEvent(player(w[1]), EntityDamageEvent.DamageCause.valueOf(w[2].toUpperCase())));
			break;
		case "hunger": {
			HostPlayer player = player(w[1]);
			FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(player, Math.max(player.food - 1, 0)));
			if (!event.isCancelled()) {
				player.setFoodLevel(event.getFoodLevel());
			}
			break;
		}
		case "drop":
			call(new PlayerDropItemEvent(player(w[1])));
			break;
		case "break":
			call(new BlockBreakEvent(player(w[1])));
			break;
		case "place":
			call(new BlockPlaceEvent(player(w[1])));
			break;
		case "decay":
			call(new LeavesDecayEvent());
			break;
		case "ticks":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick++;
				for (Runnable task : new ArrayList<>(tasks.keySet())) {
					if (tasks.get(task) <= tick) {
						tasks.remove(task);
						task.run();
					}
				}
			}
			break;
		default:
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	private HostPlayer player(String name) {
		HostPlayer player = players.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, n -> new World() {
			private final Location spawn = new Location(this, 0.5, 64, 0.5, 0, 0);

			@Override
			public String getName() {
				return n;
			}

			@Override
			public Location getSpawnLocation() {
				return spawn;
			}
		});
	}

	private void broadcast(String message) {
		if (message != null) {
			out.println("broadcast: " + message);
		}
	}

	// As plugin.yml declares it; a command that returns false answers with its usage.
	private void command(CommandSender sender, String label, String[] args) {
		Command command = enabled ? commands.get(label) : null;
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else if (!((CommandExecutor) plugin).onCommand(sender, command, label, args)) {
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored here, unlike Bukkit, which makes it the inventory's holder.
		return new HostInventory(null, size, title);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Tasks are keyed by the Runnable, so scheduling the same one twice keeps a single run,
		// where Bukkit runs both.
		tasks.put(task, tick + delay);
		return ++taskId;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (plugin == null) {
			throw new IllegalArgumentException("Plugin can not be null");
		}
		// Only public @EventHandler methods are found, and the plugin need not be enabled. Bukkit
		// also registers private handlers and refuses a disabled plugin.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	// Runs the handlers for the event in priority order, then prints it when it was cancelled.
	private <T extends Event> T call(T event) {
		List<Method> methods = new ArrayList<>(handlers.keySet());
		methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
		for (Method method : methods) {
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handlers.get(method), event);
				} catch (ReflectiveOperationException e) {
					// A failing handler aborts the whole action here; Bukkit logs the error and
					// goes on to the next handler.
					throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
				}
			}
		}
		if (event.isCancelled()) {
			out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return event;
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		// Pending tasks are kept and still run on later ticks, while Bukkit cancels a disabled
		// plugin's tasks.
		if (enabled) {
			enabled = false;
			handlers.clear();
			plugin.onDisable();
		}
	}
}
