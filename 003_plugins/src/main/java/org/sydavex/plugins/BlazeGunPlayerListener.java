/*
 * Right-clicking air with a blaze rod fires a Bullet along the player's line of sight, up to the
 * configured range. The Bullet runs as a repeating server task whose id goes into map under the
 * triggering event; the Bullet also gets this listener and that event.
 */
package org.sydavex.plugins;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

public class BlazeGunPlayerListener extends PlayerListener {
	private Core plugin;
	
	public HashMap<PlayerInteractEvent, Integer>map= new HashMap<PlayerInteractEvent, Integer>();
	
	public BlazeGunPlayerListener(Core instance) {
		this.plugin= instance;
	}
	
	public void onPlayerInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		ItemStack inHand = player.getItemInHand();
		
		if (inHand.getType().equals(Material.BLAZE_ROD) && event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			List<Block> line = player.getLineOfSight(null, plugin.max);
			Bullet bullet = new Bullet(plugin.speed, Material.getMaterial(plugin.id), line.toArray(new Block[line.size()]), this, plugin.radius, event, plugin.getServer());
			
			// The first step runs at once, then again every plugin.shot ticks.
			map.put(event, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, bullet, 0, plugin.shot));
		}
	}
}
