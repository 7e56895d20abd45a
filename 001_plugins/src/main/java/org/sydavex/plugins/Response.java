/*
 * Broadcasts the answer to a chat question to every player in aqua. Three fixed questions, matched
 * ignoring case, get fixed replies. Any other question gets a random configured answer with %p
 * replaced by the asker's name, so "The answer is obvious, %p." asked by Steve becomes "The answer
 * is obvious, Steve."
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Response implements Runnable {
	
	private Magic8Ball plugin;
	private String message;
	private Player player;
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

	public void run() {
		// The answer is drawn before the checks, so a random draw happens even when a fixed reply
		// is sent.
		String msg = plugin.messages.get(plugin.getRandom());
		if(message.equalsIgnoreCase("ask8ball am i gay") || message.equalsIgnoreCase("ask8ball am i gay?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"Yes, but thats OK.");
		} else if(message.equalsIgnoreCase("ask8ball does it blend") || message.equalsIgnoreCase("ask8ball does it blend?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"I don't know, ask Tom Dickson.");
		} else if(message.equalsIgnoreCase("ask8ball ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+"!");
		} else if (msg.contains("%p")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+msg.replace("%p", player.getName()));
		} else {
			plugin.getServer().broadcastMessage(ChatColor.AQUA+msg);
		}
	}
	public void set(Player player, String message) {
		this.player = player;
		this.message = message;
	}
}
