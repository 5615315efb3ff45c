package hub.essentials.events;

import hub.essentials.Core;
import hub.essentials.data.SettingFetcher;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {
	
    @EventHandler
    public void onDamage(EntityDamageEvent event){
      if (event.getEntity() instanceof Player){
        // With Void To Spawn on, void damage sends the player to the spawn stored for this world,
        // keyed by its lowercased name; the damage itself is not cancelled here.
        if (event.getCause() == EntityDamageEvent.DamageCause.VOID && SettingFetcher.b("Void To Spawn")){
            String worldName = event.getEntity().getWorld().getName().toLowerCase();
            World world = event.getEntity().getWorld();
            Location location = new Location(world, Core.settings.getDouble("Spawn." + worldName + ".X"), Core.settings.getDouble("Spawn." + worldName + ".Y"), Core.settings.getDouble("Spawn." + worldName + ".Z"), (float) Core.settings.getDouble("Spawn." + worldName + ".Yaw"), (float) Core.settings.getDouble("Spawn." + worldName + ".Pitch"));
            if (!Core.settings.contains("Spawn." + worldName)) {
              location = world.getSpawnLocation();
            }
            Player player = (Player) event.getEntity();
            player.teleport(location);
        }
        // This also covers the void case above.
        if (!SettingFetcher.b("Damage")){
          event.setCancelled(true);
        }
      }
    }
    
}
