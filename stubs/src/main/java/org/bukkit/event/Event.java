// Stand-in for Bukkit's Event (see README.md): the event types and the one priority the parts use.
package org.bukkit.event;

public abstract class Event {
    public enum Type {
        PLAYER_CHAT, PLAYER_JOIN, PLAYER_INTERACT
    }

    public enum Priority {
        Normal
    }

    private final Type type;

    protected Event(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
