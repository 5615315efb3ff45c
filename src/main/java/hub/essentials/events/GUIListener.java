/*
 * Drives the hat menu. Any interaction while holding the item whose display name equals
 * HatFetcher.s("Inventory Item Name") calls HatGUI.openMenu. Every click in an inventory whose
 * title equals HatGUI.title is cancelled and turned into a helmet change. The two handlers are
 * linked only by that name and that title.
 */
package hub.essentials.events;

import hub.essentials.HatGUI;
import hub.essentials.data.HatFetcher;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GUIListener implements Listener {
	
    // The hat-menu item is the one that LogListener names with Inventory Item Name.
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
      ItemStack item = event.getPlayer().getItemInHand();
      // equals is called on the configured name rather than on the item's name, so a meta with no
      // display name gives false instead of throwing. PlayerInteractEvent fires for left and right
      // clicks alike, so either opens the menu.
      if (item != null && item.hasItemMeta() && HatFetcher.s("Inventory Item Name").equals(item.getItemMeta().getDisplayName())){
        HatGUI.openMenu(event.getPlayer());
      }
    }
    
    // Nothing is taken from the menu: slot 8 is Remove Hat, a hat before it goes on the head as a copy.
    @EventHandler
    public void onClick(InventoryClickEvent event){
      // Matches on the top inventory's title alone, so any inventory with that same title is
      // handled as the menu.
      if (event.getInventory().getTitle().equals(HatGUI.title)){
        // Cancelling before any branch keeps the clicked item in place, whichever slot was hit.
        event.setCancelled(true);
        Player player = (Player) event.getWhoClicked();
        ItemStack item = event.getCurrentItem();
        // Slot 8 clears the helmet even when it holds nothing. Slots below 8 act only when they
        // hold an item, so a null current item, or any raw slot above 8, changes nothing beyond
        // the cancel.
        if (event.getRawSlot() == 8){
          player.getInventory().setHelmet(null);
          player.closeInventory();
        } else if (event.getRawSlot() < 8 && item != null){
          // The clone keeps the menu's own stack apart from the one put on the head.
          player.getInventory().setHelmet(item.clone());
          player.closeInventory();
        }
      }
    }
    
}
