/*
 * Picks a random online player, or one other than a given player. The player count is read once in
 * the constructor, so the response classes build a new instance for each substitution.
 */
package org.sydavex.plugins;

import java.util.Random;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class RandomPlayer {

	private Server server;
	private Random rand;
	private int max;

	public RandomPlayer(Server server) {
		this.server = server;
		rand = new Random();
		max = server.getOnlinePlayers().length;
	}

	public Player getRandom() {
		return server.getOnlinePlayers()[rand.nextInt(max)]; 
	}

	public Player getRandom(Player player) {
		if (server.getOnlinePlayers().length > 1) {
			int i = rand.nextInt(max);
			Player pick = server.getOnlinePlayers()[i];			
			if (player != pick) {
				return pick;
			} else {
				// the pick was the given player, so take a neighbour instead
				if (i+1 < server.getOnlinePlayers().length && server.getOnlinePlayers()[i+1] != null) {
					// Prefers the next slot in the online list; the previous slot is tried only
					// when the pick is the last one.
					return server.getOnlinePlayers()[i+1];
				} else if (server.getOnlinePlayers()[i-1] != null) {
					return server.getOnlinePlayers()[i-1];
				} else {
					return null;
				}
			}
		} else {
			return null;
		}
	}

}
