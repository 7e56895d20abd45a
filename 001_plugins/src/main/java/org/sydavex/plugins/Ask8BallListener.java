package org.sydavex.plugins;

import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;

public class Ask8BallListener extends PlayerListener {
    
    private Magic8Ball plugin;
    
    public Ask8BallListener(Magic8Ball plugin) {
        this.plugin = plugin;
    }
    
    public void onPlayerChat(PlayerChatEvent event) {
        // Only these two exact phrasings reload, ignoring case; any other "ask8ball" message falls
        // through and is answered as a question.
        if(event.getMessage().equalsIgnoreCase("ask8ball can you please reload") || event.getMessage().equalsIgnoreCase("ask8ball can you please reload?")) {
            plugin.reload();
        } else if(event.getMessage().split(" ")[0].equalsIgnoreCase("ask8ball")) {
        	// Each question gets a Response of its own, so questions within the 10-tick delay are
        	// each answered for their own asker.
        	plugin.response = new Response(plugin, event.getPlayer(), event.getMessage());
        	plugin.respond();
        }
    }
}
