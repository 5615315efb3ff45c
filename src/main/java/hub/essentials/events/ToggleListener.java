/*
 * Lets players hide and reveal others by clicking a toggle item, which swaps the held item between
 * its enabled and disabled forms. The static noplayers list holds who has others hidden and is
 * shared by the click, join and quit handlers. The cooldown list blocks a repeat toggle for 3
 * ticks after each one. Hiding goes through hideOthers, which skips players with the visible
 * permission, and each join reapplies it for everyone still in noplayers.
 */
package hub.essentials.events;

import hub.essentials.Core;
import hub.essentials.data.SettingFetcher;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ToggleListener implements Listener {
	
    /**
     * Players currently hiding others; each is removed on quit, so the toggle state never survives
     * a rejoin.
     */
    public static List<Player> noplayers = new ArrayList<>();
    // Players on a short cooldown after toggling, so one click doesn't toggle twice
    public static List<Player> cooldown = new ArrayList<Player>();
    
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
      final Player player = event.getPlayer();
      ItemStack hand = player.getItemInHand();
      // Only the two toggle items toggle, and only while toggling is enabled.
      if (SettingFetcher.b("PlayerToggle.Enabled") && hand != null && (hand.getType() == Material.getMaterial(SettingFetcher.i("PlayerToggle.Players Enabled.Item Id"))
          || hand.getType() == Material.getMaterial(SettingFetcher.i("PlayerToggle.Players Disabled.Item Id")))){
        if (!cooldown.contains(player)) {
          cooldown.add(player);
          // The removal runs on the main thread 3 ticks later, which ends the cooldown.
          Bukkit.getScheduler().scheduleSyncDelayedTask(Core.plugin, new Runnable() {
            @Override
            public void run() {
              ToggleListener.cooldown.remove(player);
            }
          }, 3L);
          
          // Not yet hiding: swap in the disabled item, record the player, then hide the others.
          if (!noplayers.contains(player)){
              ItemStack toggle = new ItemStack(Material.getMaterial(SettingFetcher.i("PlayerToggle.Players Disabled.Item Id")));
              ItemMeta togglem = toggle.getItemMeta();
              togglem.setDisplayName(SettingFetcher.s("PlayerToggle.Players Disabled.Item Name"));
              toggle.setItemMeta(togglem);
              player.getInventory().setItemInHand(toggle);
              // updateInventory pushes the swapped item to the client.
              player.updateInventory();
              noplayers.add(player);
              hideOthers(player);
            } else {
              ItemStack toggle = new ItemStack(Material.getMaterial(SettingFetcher.i("PlayerToggle.Players Enabled.Item Id")));
              ItemMeta togglem = toggle.getItemMeta();
              togglem.setDisplayName(SettingFetcher.s("PlayerToggle.Players Enabled.Item Name"));
              toggle.setItemMeta(togglem);
              player.getInventory().setItemInHand(toggle);
              player.updateInventory();
              noplayers.remove(player);
              // Revealing shows every online player, including those with the visible permission
              // that were never hidden.
              for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            	  player.showPlayer(onlinePlayer);
              }
            }
        }
      }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
      // The joining player must be hidden from everyone who has already toggled others off, so
      // hideOthers runs again for each of them.
      for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
        if (noplayers.contains(onlinePlayer)){
          hideOthers(onlinePlayer);
        }
      }
    }
    
    @EventHandler
    public void onQuit(PlayerQuitEvent event){
      // Drops only the quitting player's own state; cooldown entries clear themselves through the
      // scheduled task.
      noplayers.remove(event.getPlayer());
    }
    
    // Hides from the given player everyone lacking the visible permission
    public static void hideOthers(Player player){
      // Players with the permission are left as they are, not re-shown.
      for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
        if (!onlinePlayer.hasPermission("hubessentials.visible")){
        	player.hidePlayer(onlinePlayer);
        }
      }
    }
    
}
