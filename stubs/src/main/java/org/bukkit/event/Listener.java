// Stand-in for Bukkit's Listener (see README.md): the marker of a class that handles events.
package org.bukkit.event;

public interface Listener {
}
