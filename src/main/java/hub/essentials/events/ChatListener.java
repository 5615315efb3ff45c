/*
 * Cancels every chat message while the Chat Enabled setting is off, and sends the sender the Chat
 * Disabled message instead; otherwise chat passes through untouched.
 */
package hub.essentials.events;

import hub.essentials.data.MessageFetcher;
import hub.essentials.data.SettingFetcher;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {
	
    /**
     * HIGHEST priority makes this handler run after the lower-priority handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(AsyncPlayerChatEvent event){
      if (!SettingFetcher.b("Chat Enabled")){
        event.setCancelled(true);
        Player player = event.getPlayer();
        player.sendMessage(MessageFetcher.s("Chat Disabled"));
      }
    }
    
}
