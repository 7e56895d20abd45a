/*
 * Watches chat: a message that is exactly the key plus the reload phrase reloads config, and any
 * other message whose first word is the key is queued as a Response.
 */
package org.sydavex.plugins;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class Ask8BallListener implements Listener {

	private Magic8Ball plugin;
	
	public Ask8BallListener(Magic8Ball plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		// Checked first, since the reload phrase also begins with the key and would otherwise be
		// answered as a question.
		if(event.getMessage().equalsIgnoreCase(plugin.key + " can you please reload") || event.getMessage().equalsIgnoreCase(plugin.key + " can you please reload?")) {
			plugin.reload();
		} else if(event.getMessage().split(" ")[0].equalsIgnoreCase(plugin.key)) {
			plugin.response = new Response(plugin, event.getPlayer(), event.getMessage());
			plugin.respond();
		}
	}

}
