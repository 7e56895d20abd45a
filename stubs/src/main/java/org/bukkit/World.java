// Stand-in for Bukkit's World (see README.md): every block is AIR until set; changes are printed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Server server;
    private final String name;
    private final Map<String, Material> blocks = new HashMap<String, Material>();

    public World(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(Location location) {
        return blocks.getOrDefault(location.toString(), Material.AIR);
    }

    public void setType(Location location, Material type) {
        blocks.put(location.toString(), type);
        server.print("[world] block " + location + " " + type);
    }

    public void createExplosion(Location location, float power) {
        server.print("[world] explosion at " + location + " power " + power);
    }
}
