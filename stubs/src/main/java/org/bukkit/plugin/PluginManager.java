// Stand-in for Bukkit's PluginManager (see README.md): delivers events to registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    /** A listener and the one type it takes, or null for its @EventHandler methods. */
    private record Registration(Listener listener, Event.Type type) {
    }

    private final Server server;
    private final List<Registration> registrations = new ArrayList<Registration>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
        registrations.add(new Registration(listener, type));
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        registrations.add(new Registration(listener, null));
    }

    public void callEvent(Event event) {
        for (Registration registration : new ArrayList<Registration>(registrations)) {
            try {
                if (registration.type() == null) {
                    for (Method method : registration.listener().getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                                && method.getParameterTypes()[0] == event.getClass()) {
                            method.invoke(registration.listener(), event);
                        }
                    }
                } else if (registration.type() == event.getType()) {
                    PlayerListener listener = (PlayerListener) registration.listener();
                    switch (event.getType()) {
                    case PLAYER_CHAT -> listener.onPlayerChat((PlayerChatEvent) event);
                    case PLAYER_JOIN -> listener.onPlayerJoin((PlayerJoinEvent) event);
                    case PLAYER_INTERACT -> listener.onPlayerInteract((PlayerInteractEvent) event);
                    }
                }
            } catch (InvocationTargetException e) {
                server.report(e.getCause());
            } catch (Exception e) {
                server.report(e);
            }
        }
    }
}
