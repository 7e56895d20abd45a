/*
 * Builds the answer to one chat question and broadcasts it to every player. A few fixed questions,
 * matched case-insensitively with or without a trailing question mark, get fixed replies. Anything
 * else gets a random entry from the plugin's messages with placeholders filled in. The plugin
 * creates one instance per question and runs it as a delayed task.
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Response implements Runnable {

	private Magic8Ball plugin;
	private Player player;
	private String message;

	public Response(Magic8Ball plugin, Player player, String message) {
		this.plugin = plugin;
		this.player = player;
		this.message = message;
	}

	public Response(Magic8Ball plugin) {
		this.plugin = plugin;
		this.player = null;
		this.message = null;
	}

	@Override
	public void run() {
		// The key is read when the task runs, so a reload between the chat and the task changes
		// which phrases match.
		String key = plugin.key;
		if (message.equalsIgnoreCase(key+" what is the meaning of life") || message.equalsIgnoreCase(key+" what is the meaning of life?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"42");
		} else if (message.equalsIgnoreCase(key+" am i gay") || message.equalsIgnoreCase(key+" am i gay?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"Yes, but thats OK.");
		} else if (message.equalsIgnoreCase(key+" does it blend") || message.equalsIgnoreCase(key+" does it blend?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"I don't know, ask Tom Dickson.");
		} else if (message.equalsIgnoreCase(key+" ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"!");
		} else {
			// Placeholders: %p the asker's name, %r any online player, %c the asker's IP, %v the
			// server version, %o another online player, %w the asker's world.
			String msg = plugin.messages.get(plugin.getRandom());
			if (msg.contains("%p")) {
				msg = msg.replace("%p", player.getName());
			}
			if (msg.contains("%r")) {
				msg = msg.replace("%r", new RandomPlayer(plugin.getServer()).getRandom().getName());
			}
			if (msg.contains("%c")) {
				msg = msg.replace("%c", player.getAddress().getAddress().toString().split("/")[1]);
			}
			if (msg.contains("%v")) {
				msg = msg.replace("%v", plugin.getServer().getVersion());
			}
			if (msg.contains("%o")) {
				msg = msg.replace("%o", new RandomPlayer(plugin.getServer()).getRandom(player).getName());
			}
			if (msg.contains("%w")) {
				msg = msg.replace("%w", player.getWorld().getName());
			}
			plugin.getServer().broadcastMessage(ChatColor.AQUA + msg);
		}
	}

	public void set(Player player, String message) {
		this.player = player;
		this.message = message;
	}

}
