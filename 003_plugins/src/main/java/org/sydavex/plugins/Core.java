/*
 * Plugin entry point: enabling loads the settings from config.yml into the public fields, then
 * registers the blaze rod listener for player interact events, and the listener reads those fields
 * at each click. Disabling zeroes the settings but keeps the logger, which it still uses.
 */
package org.sydavex.plugins;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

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
		this.pluginManager= null;
		
		this.max= 0;
		this.id= 0;
		this.speed= 0;
		this.shot= 0;
		this.radius= 0;
		
		this.log.info("[BlazeGun] Disabled.");
	}

	public void onEnable() {
		this.pluginManager= this.getServer().getPluginManager();
		this.log= this.getServer().getLogger();
		this.loadConfig();
		
		this.playerListener= new BlazeGunPlayerListener(this);
		
		this.pluginManager.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, Event.Priority.Normal, this);
		
		this.log.info("[BlazeGun] Enabled.");
	}
	
	public void loadConfig(){
		Configuration config= new Configuration(new File("plugins/BlazeGun/" + File.separator + "config.yml"));
		config.load();
		// Each key is read with a default and then written back, so the save below fills any
		// missing keys into the file with those defaults.
		int max= config.getInt("maxRange", 64);
		 		config.setProperty("maxRange", max);
		// The listener turns this id into a Material for each shot.
		int id= config.getInt("decimalMaterialID", 89);
				config.setProperty("decimalMaterialID", id);
		// Used as the repeat period of each Bullet task, in server ticks.
		int shot= config.getInt("smoothnessInTicks", 10);
				config.setProperty("smoothnessInTicks", shot);
		int speed= config.getInt("speedInBlocksPerCycle", 7);
				config.setProperty("speedInBlocksPerCycle", speed);
		int radius= config.getInt("explosionRadius", 8);
				config.setProperty("explosionRadius", radius);
		
		config.save();
		
		this.max= max;
		this.shot= shot;
		this.id= id;
		this.speed= speed;
		this.radius= radius;
	}
}
