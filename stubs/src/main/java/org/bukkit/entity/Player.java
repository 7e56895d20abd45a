// Stand-in for Bukkit's Player (see README.md): stands at 0,64,0 looking along +x, prints and
// keeps each message it gets.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
    private final Server server;
    private final World world;
    private final String name;
    private ItemStack hand = new ItemStack(Material.AIR);
    /** Every message this player got, oldest first. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    public Player(Server server, World world, String name) {
        this.server = server;
        this.world = world;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItemInHand() {
        return hand;
    }

    public void hold(Material type) {
        hand = new ItemStack(type);
    }

    public List<Block> getLineOfSight(HashSet<Byte> transparent, int maxDistance) {
        List<Block> line = new ArrayList<Block>();
        for (int x = 0; x <= maxDistance; x++) {
            Block block = world.getBlockAt(x, 64, 0);
            line.add(block);
            if (block.getType() != Material.AIR) {
                break;
            }
        }
        return line;
    }

    public void chat(String message) {
        server.getPluginManager().callEvent(new PlayerChatEvent(this, message));
        server.broadcastMessage("<" + name + "> " + message);
    }

    public void sendMessage(String message) {
        received.add(message);
        server.print("[to " + name + "] " + message);
    }

    public InetSocketAddress getAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    public World getWorld() {
        return world;
    }
}
