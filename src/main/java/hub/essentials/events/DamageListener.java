package hub.essentials.events;

import hub.essentials.data.SettingFetcher;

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
            Player player = (Player) event.getEntity();
            player.teleport(SettingFetcher.spawn(player.getWorld()));
        }
        // This also covers the void case above.
        if (!SettingFetcher.b("Damage")){
          event.setCancelled(true);
        }
      }
    }
    
}
