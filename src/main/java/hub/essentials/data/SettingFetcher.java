package hub.essentials.data;

import hub.essentials.Core;

import org.bukkit.Location;
import org.bukkit.World;

// Accessors for settings.yml values.
public class SettingFetcher {
	
	public static Boolean b(String value) {
		// A missing key reads as false.
		return Core.settings.getBoolean(value);
	}
	
	public static Integer i(String value) {
		// A missing key reads as 0.
		return Core.settings.getInt(value);
	}
	
	// String value with & colour codes translated.
	public static String s(String value) {
		String msg = Core.settings.getString(value);
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	
	// Spawn.<world>, keyed by the lowercased world name, or the world's own spawn where none is stored.
	public static Location spawn(World world) {
		String worldName = world.getName().toLowerCase();
		Location location = new Location(world, Core.settings.getDouble("Spawn." + worldName + ".X"), Core.settings.getDouble("Spawn." + worldName + ".Y"), Core.settings.getDouble("Spawn." + worldName + ".Z"), (float) Core.settings.getDouble("Spawn." + worldName + ".Yaw"), (float) Core.settings.getDouble("Spawn." + worldName + ".Pitch"));
		if (!Core.settings.contains("Spawn." + worldName)) {
			location = world.getSpawnLocation();
		}
		return location;
	}
	
}
