/*
 * When a name not yet welcomed joins, schedules one greeting from each online player, then records
 * the name so later joins are skipped.
 */
package org.sydavex.plugins;

import java.util.Random;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class WelcomeListener extends PlayerListener {
	private Server server;
	private WelcomePlugin plugin;
	
	public WelcomeListener(Server server, WelcomePlugin plugin){
		this.server = server;
		this.plugin = plugin;
	}
	
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		Player[] players = server.getOnlinePlayers();
		if (plugin.isToBeWelcomed(player.getName())){
		for(int i = 0; i<=players.length-1;i++){
			Run run = new Run(plugin,player,players[i]);
			// The delay is 5 plus 0 to 159, so 5 to 164 server ticks, spreading the greetings out.
			server.getScheduler().scheduleSyncDelayedTask
			(plugin, run,5+new Random().nextInt(160));
		}
		plugin.makeOld(player.getName());
		}else{return;}
	}
}
