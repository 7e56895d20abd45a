/*
 * Moves a block of the configured material along a precomputed path, one scheduler run at a time,
 * then explodes. Each run clears the current block and sets the block speed indices ahead; once
 * the index leaves the array, it explodes at the last path block and cancels its own task through
 * the listener's map.
 */
package org.sydavex.plugins;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.player.PlayerInteractEvent;

public class Bullet implements Runnable {

    private int speed;
    private Material type;
    private Block[] path;
    private BlazeGunPlayerListener listener;
    private Server server;
    private PlayerInteractEvent event;
    private Block oldBlock;
    private Block block;
    private int radius;
    private int point;

    public Bullet(int speed, Material type, Block[] allBlocks, BlazeGunPlayerListener listener, int radius, PlayerInteractEvent e, Server server) {
        this.speed = speed;
        this.type = type;
        this.path = allBlocks;
        this.listener = listener;
        this.server = server;
        event = e;
        this.radius = radius;

        // Starts at index 1, so the path must hold at least two blocks.
        point = 1;

        block = path[point];
        block.setType(type);
    }

    @Override
    public void run() {
        oldBlock = block;

        try {

            // With 64 blocks and speed 7, the index runs 1, 8, …, 57; then 64 throws and triggers
            // the explosion branch.
            point+=speed;
            block = path[point];

            oldBlock.setTypeId(0);
            block.setType(type);

        } catch (IndexOutOfBoundsException e) {
            // Past the end of the path: explode at the last block and stop this task
            oldBlock.getWorld().createExplosion(path[path.length-1].getLocation(), radius);
            oldBlock.setTypeId(0);
            block.setTypeId(0);
            server.getScheduler().cancelTask(listener.map.remove(event));
        }
    }
}
