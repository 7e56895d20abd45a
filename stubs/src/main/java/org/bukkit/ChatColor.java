// Stand-in for Bukkit's ChatColor (see README.md): the colours the parts use, as colour codes.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), DARK_GRAY('8'), BLUE('9'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
