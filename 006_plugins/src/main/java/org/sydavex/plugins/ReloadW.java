/*
 * Task that privately tells one player the configuration is being reloaded; the player must be
 * set, through the constructor or set, before it runs.
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReloadW implements Runnable {

	public Player player;

	public ReloadW(Player player) {
		this.player = player;
	}

	public ReloadW() {
		this.player = null;
	}

	public void run() {

		player.sendMessage(ChatColor.DARK_GRAY + "Magic8Ball to you: " + ChatColor.AQUA+"Yeah fine. Reloading.");
	}

	public void set(Player player) {
		this.player = player;
	}

}
