/*
 * Handles the setspawn command. A player holding hubessentials.setspawn is told the spawn was set,
 * and their current position and facing are stored in the shared settings configuration under
 * Spawn.<world> and written to settings.yml; anyone else gets the No Permission message.
 */
package hub.essentials;

import hub.essentials.commands.Command;
import hub.essentials.commands.CommandArgs;
import hub.essentials.data.MessageFetcher;

import java.io.File;
import java.io.IOException;

import org.bukkit.entity.Player;

public class Commands {

	
	@Command(name = "setspawn")
	public void setspawn(CommandArgs event) {
		Player player = event.getPlayer();
		if (!player.hasPermission("hubessentials.setspawn")) {

			String noperm = MessageFetcher.s("No Permission");
			player.sendMessage(noperm);

		} else {

			String spawnset = MessageFetcher.s("Spawn Set");
			player.sendMessage(spawnset);

			// Lowercasing matches the key SettingFetcher.spawn builds, so worlds named World and
			// world share one entry.
			String world = player.getWorld().getName().toLowerCase();
			Double x = player.getLocation().getX();
			Double y = player.getLocation().getY();
			Double z = player.getLocation().getZ();
			Float yaw = player.getLocation().getYaw();
			Float pitch = player.getLocation().getPitch();

			Core.settings.set("Spawn."+world+".X", x);
			Core.settings.set("Spawn."+world+".Y", y);
			Core.settings.set("Spawn."+world+".Z", z);
			Core.settings.set("Spawn."+world+".Yaw", yaw);
			Core.settings.set("Spawn."+world+".Pitch", pitch);

			try {
				Core.settings.save(new File(Core.plugin.getDataFolder(), "settings.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
	
}
