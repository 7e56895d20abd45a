/*
 * Routes public chat to the plugin: a message that is exactly the key plus the reload phrase, with
 * or without a question mark, triggers a reload, and any other message whose first word is the key
 * becomes a broadcast answer.
 */
package org.sydavex.plugins;

import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerListener;

public class Ask8BallListener extends PlayerListener {

	private Magic8Ball plugin;

	public Ask8BallListener(Magic8Ball plugin) {
		this.plugin = plugin;
	}

	public void onPlayerChat(PlayerChatEvent event) {
		if (event.getMessage().equalsIgnoreCase(plugin.key+" can you please reload") || event.getMessage().equalsIgnoreCase(plugin.key+" can you please reload?")) {
			plugin.reload();
		} else if (event.getMessage().split(" ")[0].equalsIgnoreCase(plugin.key)) {
			plugin.response = new Response(plugin, event.getPlayer(), event.getMessage());
			plugin.respond();
		}
	}	

}
