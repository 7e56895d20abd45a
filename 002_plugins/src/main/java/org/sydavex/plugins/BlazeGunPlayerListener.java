/*
 * Fires a projectile when a player right-clicks air while holding a blaze rod. The blocks along
 * the player's line of sight become a Bullet's path, the scheduler runs that Bullet repeatedly,
 * and the task id is stored per event so the Bullet can cancel itself.
 */
package org.sydavex.plugins;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BlazeGunPlayerListener implements Listener {

    private Core plugin;

    /**
     * Scheduler task ids keyed by the event that started each shot; Bullet removes its own entry
     * to get the id it cancels.
     */
    public HashMap<PlayerInteractEvent, Integer> map = new HashMap<PlayerInteractEvent, Integer>();

    public BlazeGunPlayerListener(Core core) {
      plugin = core;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e)
    {
      Player player = e.getPlayer();

      if ((player.getItemInHand().getType().equals(Material.BLAZE_ROD)) && (e.getAction().equals(Action.RIGHT_CLICK_AIR)))
      {
        // Path length is capped by the configured maxRange.
        List<Block> list = player.getLineOfSight(null, plugin.max);

        Bullet bullet = new Bullet(plugin.speed, Material.getMaterial(plugin.id), list.toArray(new Block[list.size()]), this, plugin.radius, e, plugin.getServer());

        this.map.put(e, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, bullet, 0L, plugin.shot));
      }
    }
}
