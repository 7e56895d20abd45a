/*
 * Runnable that tells every player, in aqua, that a reload is happening when it is scheduled and
 * run.
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;

public class Reloading implements Runnable {
	
	private Magic8Ball plugin;
	
	public Reloading(Magic8Ball plugin) {
		this.plugin = plugin;
	}

	public void run() {
		plugin.getServer().broadcastMessage(ChatColor.AQUA+"Yeah fine. Reloading.");
	}

}
