// Stand-in for Bukkit's JavaPlugin (see README.md): a part's main class, given its server and
// its data folder plugins/NAME/ by the server's loader.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.util.config.Configuration;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private Configuration configuration;
    private FileConfiguration config;

    public void initialize(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public Configuration getConfiguration() {
        if (configuration == null) {
            configuration = new Configuration(new File(dataFolder, "config.yml"));
        }
        return configuration;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(new File(dataFolder, "config.yml"));
        config.load();
    }

    public void saveConfig() {
        getConfig().save();
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
