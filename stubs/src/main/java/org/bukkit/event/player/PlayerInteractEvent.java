// Stand-in for Bukkit's PlayerInteractEvent (see README.md): a player's click.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
    private final Action action;

    public PlayerInteractEvent(Player player, Action action) {
        super(Type.PLAYER_INTERACT, player);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
