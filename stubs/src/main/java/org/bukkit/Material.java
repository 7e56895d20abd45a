// Stand-in for Bukkit's Material (see README.md): the materials the parts use, by block id.
package org.bukkit;

public enum Material {
    AIR(0), GLOWSTONE(89), BLAZE_ROD(369);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
