/*
 * Plugin entry point that loads the plugin's three YAML files and wires up its listeners and
 * commands. onEnable records the instance, builds the command framework, then loads HatMenu.yml,
 * lang.yml and settings.yml in that order, generating each with defaults when absent, and stores
 * them in static fields that the fetcher classes and commands read. If saving a generated file
 * fails, the plugin is disabled and the later steps are skipped, so registerListeners runs only
 * after every configuration is in place. onCommand hands player-issued commands to the framework.
 */
package hub.essentials;

import hub.essentials.commands.CommandFramework;
import hub.essentials.events.BlockListener;
import hub.essentials.events.ChatListener;
import hub.essentials.events.DamageListener;
import hub.essentials.events.GUIListener;
import hub.essentials.events.LogListener;
import hub.essentials.events.PlayerListener;
import hub.essentials.events.ToggleListener;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements CommandExecutor {

	/**
	 * Shared configurations, null until onEnable loads them; the fetcher classes dereference them
	 * without a null check, so they must not be called before loading finishes.
	 */
	public static FileConfiguration messages = null;
	public static FileConfiguration settings = null;
	public static FileConfiguration hats = null;
	public static FileConfiguration toggle = null;
	public static CommandFramework framework = null;
	/**
	 * Set at the start of onEnable and cleared in onDisable; registerListeners passes it as the
	 * owning plugin.
	 */
	public static Plugin plugin = null;

	@Override
	public void onEnable() {
		plugin = this;

		l("Setting up Command Framework...");
		Core.framework = new CommandFramework(this);
		l("Command Framework Loaded!");

		l("Loading HatMenu.yml");
		// This local File shadows the static hats field, which is why the loaded configuration is
		// assigned through Core.hats.
		File hats = new File(getDataFolder(), "HatMenu.yml");
		if (!hats.exists()) {
			l("Generating HatMenu.yml");
			// The file is absent, so this yields an empty configuration; the first save creates
			// the file, and the second writes the defaults set between them.
			FileConfiguration config = YamlConfiguration.loadConfiguration(hats);
			try {
				config.save(hats);

				config.set("Enabled", true);
				config.set("Inventory Item Id", 388);
				config.set("Inventory Item Name", "&aHat Menu");
				config.set("Inventory Item Slot", 0);
				config.set("Inventory Title", "&aThe Hat Menu");
				// Hat entries are numbered sections; HatGUI.startup reads keys 1 through 9, and
				// each needs both Id and Name to be used.
				config.set("1.Id", 46);
				config.set("1.Name", "&6Put on this snazzy hat!");
				config.save(hats);

				Core.hats = config;

			} catch (IOException e) {
				// On failure Core.hats stays null and onEnable returns before lang.yml and
				// settings.yml are touched.
				e.printStackTrace();
				getLogger().severe("Failed to save HatMenu.yml. Disabling.");
				this.getServer().getPluginManager().disablePlugin(this);
				return;
			}

		} else {

			FileConfiguration config = YamlConfiguration.loadConfiguration(hats);
			Core.hats = config;

		}

		l("Loading lang.yml...");
		File lang = new File(getDataFolder(), "lang.yml");
		if (!lang.exists()) {
			l("Generating lang.yml...");
			FileConfiguration config = YamlConfiguration.loadConfiguration(lang);
			try {
				config.save(lang);
				config.set("Prefix", "&8[&eHubEssentials&8]");
				config.set("Join Message", "&e%player% &9joined the server!");
				config.set("Quit Message", "&e%player% &9left the server!");
				// The \n sequences are Java newline characters, so the saved message already spans
				// several lines.
				config.set("Join MOTD","&eWelcome to the Server! \n I hope you enjoy &bHub Essentials&e! \n &r\n&6Go to new lines by putting a backslash, then the letter n!");
				// No Permission and Spawn Set are the keys setspawn looks up through
				// MessageFetcher, which also prepends Prefix.
				config.set("No Permission", "&cYou don't have permission for this!");
				config.set("Spawn Set", "&aSpawn set to your location!");
				config.set("Chat Disabled", "&6Chat is disabled, You can't speak right now!");
				config.save(lang);
				messages = config;
				l("Save Complete!");
			} catch (IOException e) {
				getLogger().severe("Failed to save lang.yml. Disabling.");
				this.getServer().getPluginManager().disablePlugin(this);
				return;
			}

		} else {
			l("Loading lang.yml...");
			messages = YamlConfiguration.loadConfiguration(lang);
			l("Loaded lang.yml!");
		}

		l("Loading settings.yml...");
		File cfg = new File(getDataFolder(), "settings.yml");
		if (!cfg.exists()) {
			l("Generating settings.yml...");
			FileConfiguration config = YamlConfiguration.loadConfiguration(cfg);
			try {
				config.save(cfg);
				config.set("Join Message", true);
				config.set("Quit Message", true);
				config.set("Jump Boost", true);
				config.set("Jump Boost Amplifier", 1);
				config.set("Speed Boost", true);
				config.set("Speed Boost Amplifier", 1);
				config.set("Damage", false);
				config.set("Leaf Decay", false);
				config.set("Join MOTD", true);
				config.set("Hunger", false);
				config.set("Permission To Build", true);
				config.set("Item Drops", false);
				config.set("Version", 0.1);
				config.set("Void To Spawn", true);
				config.set("Spawn Teleport", true);
				config.set("Chat Enabled", true);
				config.set("PlayerToggle.Enabled", true);
				config.set("PlayerToggle.Players Enabled.Item Id", 276);
				config.set("PlayerToggle.Players Enabled.Item Name", "&6Players&8: &a&lENABLED");
				config.set("PlayerToggle.Players Disabled.Item Id", 283);
				config.set("PlayerToggle.Players Disabled.Item Name", "&6Players&8: &4&lDISABLED");
				config.set("PlayerToggle.Item.Slot", 1);
				// The default spawn comes from the main world, the first one the server loads, under
				// the same lowercase key layout that setspawn writes.
				World main = Bukkit.getWorlds().get(0);
				String key = "Spawn." + main.getName().toLowerCase();
				// Coordinates come from the world's own spawn location, so a fresh install points
				// to the same place SettingFetcher.spawn would fall back to.
				config.set(key + ".X", main.getSpawnLocation().getX());
				config.set(key + ".Y", main.getSpawnLocation().getY());
				config.set(key + ".Z", main.getSpawnLocation().getZ());
				config.set(key + ".Yaw", main.getSpawnLocation().getYaw());
				config.set(key + ".Pitch", main.getSpawnLocation().getPitch());
				config.save(cfg);
				settings = config;
				l("Save Complete!");
			} catch (IOException e) {
				getLogger().severe("Failed to save settings.yml. Disabling.");
				this.getServer().getPluginManager().disablePlugin(this);
				return;
			}

		} else {
			l("Loading settings.yml...");
			// An existing file is used as it stands; keys missing from it are not filled in with
			// the defaults above.
			settings = YamlConfiguration.loadConfiguration(cfg);
			l("Loaded settings.yml!");
		}

		// Reached only when all three configurations loaded, since each failure path returns
		// early.
		registerListeners();

	}

	// Prints a prefixed line to the console.
	public static void l(String message) {
		String prefix = "[HubEssentials] ";
		System.out.println(prefix + message);
	}

	/**
	 * Commands are registered through framework, so onEnable must create it first. HatGUI.startup
	 * comes last because it builds the menu from HatMenu.yml.
	 */
	public static void registerListeners() {
		PluginManager m = Bukkit.getPluginManager();

		l("Loading Log Listener..");
		m.registerEvents(new LogListener(), plugin);
		l("Log Listener Loaded!");

		l("Loading Player Listener...");
		m.registerEvents(new PlayerListener(), plugin);
		l("Player Listener Loaded!");

		l("Loading Damage Listener...");
		m.registerEvents(new DamageListener(), plugin);
		l("Damage Listener Loaded!");

		l("Loading Block Listener...");
		m.registerEvents(new BlockListener(), plugin);
		l("Damage Block Loaded!");

		l("GUI Listener Listener...");
		m.registerEvents(new GUIListener(), plugin);
		l("GUI Listener Loaded!");

		l("Registering Commands..");
		Core.framework.registerCommands(new Commands());
		l("Commands Registered!");

		l("Loading Chat Listener...");
		m.registerEvents(new ChatListener(), plugin);
		l("Chat Listener Loaded!");

		l("Loading Toggle Listener...");
		m.registerEvents(new ToggleListener(), plugin);
		l("Toggle Listener Loaded!");

		HatGUI.startup();
	}

	@Override
	public void onDisable() {
		// Only plugin is cleared; the static configurations and framework keep their values.
		plugin = null;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console and other non-player senders are refused; returning false lets Bukkit show the
		// command's usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		// Dispatch is left to the framework, whose result is returned to Bukkit as the handled
		// flag.
		return Core.framework.handleCommand(sender, label, command, args);
	}
}
