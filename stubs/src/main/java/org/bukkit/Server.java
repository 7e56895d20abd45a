// Stand-in for the Bukkit server (see README.md): loads plugin jars (or classes folders), counts
// ticks, and takes the console lines join, hold, chat, cmd, click, wait and stop.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final World world = new World(this, "world");
    private final List<Player> players = new ArrayList<Player>();
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
    private final CommandSender console = message -> print("[to console] " + message);
    /** Every line the server printed, oldest first. */
    public final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[log] %5$s%n");
        Server server = new Server();
        for (String jar : args) {
            server.load(new File(jar));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
        }
        server.stop();
    }

    /** Loads the plugin in a jar or classes folder, as its plugin.yml says, and enables it. */
    public JavaPlugin load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, new File("plugins", (String) description.get("name")));
        if (description.get("commands") instanceof Map<?, ?> names) {
            for (Object name : names.keySet()) {
                commands.put(name.toString().toLowerCase(), plugin);
            }
        }
        plugins.add(plugin);
        try {
            plugin.onEnable();
        } catch (RuntimeException e) {
            report(e);
        }
        return plugin;
    }

    /** Takes one console line; false when it is stop. */
    public boolean line(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
            case "join" -> {
                Player player = new Player(this, world, words[1]);
                players.add(player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "hold" -> player(words[1]).hold(Material.valueOf(words[2]));
            case "chat" -> player(words[1]).chat(String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
            case "cmd" -> command(words[1].equals("console") ? console : player(words[1]), words[2],
                    Arrays.copyOfRange(words, 3, words.length));
            case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.valueOf(words[2])));
            case "wait" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                    scheduler.tick();
                }
            }
            case "stop" -> {
                return false;
            }
            case "" -> {
            }
            default -> print("[server] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            print("[server] cannot take line: " + line + " (" + e + ")");
        }
        return true;
    }

    private void command(CommandSender sender, String label, String[] args) {
        JavaPlugin plugin = commands.get(label.toLowerCase());
        if (plugin == null) {
            print("[server] unknown command: " + label);
            return;
        }
        try {
            plugin.onCommand(sender, new Command(), label, args);
        } catch (RuntimeException e) {
            report(e);
        }
    }

    public Player player(String name) {
        for (Player player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        throw new IllegalArgumentException("no player " + name + " online");
    }

    /** Waits for the tasks running off the main thread, then disables every plugin. */
    public void stop() {
        scheduler.finish();
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (RuntimeException e) {
                report(e);
            }
        }
        print("[server] stopped");
    }

    public void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    public void report(Throwable error) {
        print("[server] error: " + error);
        error.printStackTrace();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    /**
     * Returns nothing and sends only to online players, unlike Bukkit, whose broadcastMessage
     * returns the number of recipients.
     */
    public void broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
    }

    public Player[] getOnlinePlayers() {
        return players.toArray(new Player[0]);
    }

    /**
     * This stub always gives this fixed string, unlike Bukkit, where it reports the running
     * server's version.
     */
    public String getVersion() {
        return "stand-in 1.0";
    }
}
