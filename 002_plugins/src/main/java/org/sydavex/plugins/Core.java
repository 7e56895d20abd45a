/*
 * Plugin entry point: on enable it loads the gun settings from config and registers the listener
 * that reads them on every shot. On disable it zeroes those settings.
 */
package org.sydavex.plugins;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    private PluginManager pluginManager;
    private Logger log;
    public int max;
    public int id;
    public int speed;
    public int shot;
    public int radius;

    private BlazeGunPlayerListener playerListener;

    public void onDisable() {
        pluginManager = null;
        max = 0;
        id = 0;
        speed = 0;
        shot = 0;
        radius = 0;
        log.info("[BlazeGun] Disabled.");
    }

    public void onEnable() {
        pluginManager = getServer().getPluginManager();
        log = getServer().getLogger();

        loadConfig();

        playerListener = new BlazeGunPlayerListener(this);

        pluginManager.registerEvents(playerListener, this);

        log.info("[BlazeGun] Enabled.");
    }

    /**
     * Reads each setting with a default, writes it back and saves, so the config file ends up
     * listing every key; the fields are set only after saving.
     */
    public void loadConfig() {

        reloadConfig();

        int max = getConfig().getInt("maxRange", 64);
        getConfig().set("maxRange", max);

        int id = getConfig().getInt("decimalMaterialID", 89);
        getConfig().set("decimalMaterialID", id);

        // Repeat period of the bullet task in ticks; with the defaults, the bullet advances 7
        // blocks every 10 ticks.
        int shot = getConfig().getInt("smoothnessInTicks", 10);
        getConfig().set("smoothnessInTicks", shot);

        int speed = getConfig().getInt("speedInBlocksPerCycle", 7);
        getConfig().set("speedInBlocksPerCycle", speed);

        int radius = getConfig().getInt("explosionRadius", 8);
        getConfig().set("explosionRadius", radius);

        saveConfig();

        this.max = max;
        this.shot = shot;
        this.id = id;
        this.speed = speed;
        this.radius = radius;
    }
}
