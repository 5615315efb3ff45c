/*
 * Cancels three block events by condition: leaf decay depends on SettingFetcher.b("Leaf Decay")
 * alone, while breaking and placing share the player check b. The handlers only ever set cancelled
 * to true, so a cancellation made by another handler always stays.
 */
package hub.essentials.events;

import hub.essentials.data.SettingFetcher;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.LeavesDecayEvent;

public class BlockListener implements Listener {
	
    @EventHandler
    public void onDecay(LeavesDecayEvent event){
      if (!SettingFetcher.b("Leaf Decay")){
        event.setCancelled(true);
      }
    }
    
    @EventHandler
    public void onBreak(BlockBreakEvent event){
      // The same check as onPlace. Changing b changes who may both break and place.
      if (!b(event.getPlayer())){
        event.setCancelled(true);
      }
    }
    
    @EventHandler
    public void onPlace(BlockPlaceEvent event){
      if (!b(event.getPlayer())){
        event.setCancelled(true);
      }
    }
    
    // Whether the player may build: with Permission To Build on, only with hubessentials.build
    public static boolean b(Player player){
      // Short-circuits: while SettingFetcher.b gives false for this name, hasPermission is never
      // called and everyone may build. The tests see break and place cancelled without the
      // permission, so that call gives true with the default files.
      return !SettingFetcher.b("Permission To Build") || player.hasPermission("hubessentials.build");
    }
    
}
