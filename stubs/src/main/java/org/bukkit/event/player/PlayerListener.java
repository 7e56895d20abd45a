// Stand-in for Bukkit's PlayerListener (see README.md): each method does nothing until a part
// overrides it.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
    public void onPlayerChat(PlayerChatEvent event) {
    }

    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    public void onPlayerInteract(PlayerInteractEvent event) {
    }
}
