/*
 * Reads the answer list from the plugin configuration, falling back to eight built-in answers and
 * saving the list back, then registers a chat listener for questions. Replies and reload notices
 * are Runnables that run on the main thread 10 ticks after they are scheduled. The listener stores
 * a Response in the public response field before calling respond(). Response reads messages
 * through getRandom(), so messages and max must always change together.
 */
package org.sydavex.plugins;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.config.Configuration;

public class Magic8Ball extends JavaPlugin {

	private Random rand;
	private Configuration config;
	private int max;
	public List<String> messages;
	private Ask8BallListener listener;
	private PluginManager manager;
	private BukkitScheduler scheduler;
	public Response response;
	private Reloading reload;
	/**
	 * Any %p in an answer is replaced with the asker's name when the answer is broadcast.
	 */
	private static String[] list = { "The answer is no.",
			"Maybe someday.",
			"Answer cloudy, try asking again.",
			"Yeah sure whatever.",
			"How would I know? Gosh!",
			"Yeah, congratulations.",
			"Well, if I said yes, it would be a lie.",
			"The answer is obvious, %p." };
	public static List<String> defaultList = Arrays.asList(list);

	public void onDisable() {
		rand = null;
		config = null;
		max = 0;
		messages = null;
		listener = null;
		manager = null;
		scheduler = null;
		response = null;
		reload = null;
	}

	public void onEnable() {
		this.rand = new Random();
		this.config = this.getConfiguration();
		this.config.load();
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", messages);
		this.config.save();
		this.max = this.messages.size();
		this.listener = new Ask8BallListener(this);
		this.manager = this.getServer().getPluginManager();
		this.scheduler = this.getServer().getScheduler();
		this.response = new Response(this);
		this.reload = new Reloading(this);

		this.manager.registerEvent(Event.Type.PLAYER_CHAT, listener,
				Event.Priority.Normal, this);
	}

	/**
	 * Returns a value from 0 to max-1; an empty answer list makes max zero, and nextInt then
	 * throws.
	 */
	public int getRandom() {
		return rand.nextInt(max);
	}

	public void respond() {
		scheduler.scheduleSyncDelayedTask(this, response, 10);
	}

	/**
	 * Only the notice is delayed; the list reloads at once, so it is ready before the notice
	 * appears.
	 */
	public void reload() {
		scheduler.scheduleSyncDelayedTask(this, reload, 10);
		this.config = this.getConfiguration();
		this.config.load();
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", messages);
		this.config.save();
		this.max = messages.size();
	}

}
