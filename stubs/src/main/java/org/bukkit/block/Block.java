// Stand-in for Bukkit's Block (see README.md): one position of a World.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final Location location;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.location = new Location(x, y, z);
    }

    public Material getType() {
        return world.getType(location);
    }

    public void setType(Material type) {
        world.setType(location, type);
    }

    public void setTypeId(int id) {
        setType(Material.getMaterial(id));
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }
}
