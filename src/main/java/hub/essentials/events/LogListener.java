/*
 * Sets each player up on join and announces their leaving, driven by the settings, message and hat
 * configuration. On join, the inventory is cleared first. Then, in this order, come an optional
 * join broadcast, jump and speed effects, a private MOTD, a spawn teleport, and the hat-menu and
 * player-toggle items. On quit, an optional broadcast replaces the default message.
 */
package hub.essentials.events;

import hub.essentials.data.HatFetcher;
import hub.essentials.data.MessageFetcher;
import hub.essentials.data.SettingFetcher;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LogListener implements Listener {
	
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
    	Player player = event.getPlayer();
    	
    	// Clearing comes before the items below are placed, so the hat-menu and toggle items land
    	// in an empty inventory.
    	player.getInventory().clear();
    	
        if (SettingFetcher.b("Join Message")){
          String msg = MessageFetcher.s("Join Message");
          // replaceAll takes regex patterns, but %player% and & have no special meaning there, so
          // both are replaced literally: "&eHi %player%" becomes "§eHi <name>".
          msg = msg.replaceAll("%player%", event.getPlayer().getName());
          msg = msg.replaceAll("&", "§");
          event.setJoinMessage(msg);
        }
        if (SettingFetcher.b("Jump Boost")){
            Integer amplifier = SettingFetcher.i("Jump Boost Amplifier");
            // 99999 ticks is the effect duration; the amplifier comes straight from config, where
            // 0 means level one.
            player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 99999, amplifier));
        }
        if (SettingFetcher.b("Speed Boost")){
            Integer amplifier = SettingFetcher.i("Speed Boost Amplifier");
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, amplifier));
        }
        if (SettingFetcher.b("Join MOTD")) {
          String motd = MessageFetcher.s("Join MOTD");
          motd = motd.replaceAll("%player%", event.getPlayer().getName());
          motd = motd.replaceAll("&", "§");
          player.sendMessage(motd);
        }
        if (SettingFetcher.b("Spawn Teleport")){
          player.teleport(SettingFetcher.spawn(player.getWorld()));
        }
        if (HatFetcher.b("Enabled")){
          // The configured numeric item id is turned into a Material, and the slot it goes into
          // also comes from config.
          ItemStack hatmenu = new ItemStack(Material.getMaterial(HatFetcher.i("Inventory Item Id")));
          ItemMeta hatmeta = hatmenu.getItemMeta();
          hatmeta.setDisplayName(HatFetcher.s("Inventory Item Name"));
          hatmenu.setItemMeta(hatmeta);
          player.getInventory().setItem(HatFetcher.i("Inventory Item Slot"), hatmenu);
        }
        // Gives the "players enabled" item, the form ToggleListener treats as others being
        // visible.
        if (SettingFetcher.b("PlayerToggle.Enabled")){
          ItemStack toggle = new ItemStack(Material.getMaterial(SettingFetcher.i("PlayerToggle.Players Enabled.Item Id")));
          ItemMeta togglem = toggle.getItemMeta();
          togglem.setDisplayName(SettingFetcher.s("PlayerToggle.Players Enabled.Item Name"));
          toggle.setItemMeta(togglem);
          player.getInventory().setItem(SettingFetcher.i("PlayerToggle.Item.Slot"), toggle);
        }
    }
    
    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        if (SettingFetcher.b("Quit Message")){
          String msg = MessageFetcher.s("Quit Message");
          msg = msg.replaceAll("%player%", event.getPlayer().getName());
          msg = msg.replaceAll("&", "§");
          event.setQuitMessage(msg);
        }
    }
    
}
