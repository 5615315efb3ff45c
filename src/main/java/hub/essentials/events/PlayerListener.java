package hub.essentials.events;

import hub.essentials.data.SettingFetcher;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerListener implements Listener {
	
    @EventHandler
    public void onFood(FoodLevelChangeEvent event){
      Player player = (Player)event.getEntity();
      // With hunger off, each food change is followed by resetting food and saturation to 20, a
      // full bar. The food level goes through the event, which the server applies after this.
      if (!SettingFetcher.b("Hunger")){
        event.setFoodLevel(20);
        player.setSaturation(20.0F);
      }
    }
    
    @EventHandler
    public void onDrop(PlayerDropItemEvent event){
      if (!SettingFetcher.b("Item Drops")){
        event.setCancelled(true);
      }
    }
    
}
