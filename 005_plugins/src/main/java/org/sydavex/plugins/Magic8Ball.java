/*
 * Holds the plugin's shared state and schedules every answer. On enable it reads the answer list
 * and the key word from the configuration, writes both back so the saved file contains them, and
 * registers the chat listener. Chat questions arrive through the listener, which stores a Response
 * in the public response field before calling respond. The /ask8ball command builds a ResponseW
 * the same way for a private reply. Each answer or reload notice runs as a synchronous task ten
 * ticks later, so the field must be set before respond or respondWhisper is called.
 */
package org.sydavex.plugins;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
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
	public String key;
	public ResponseW responseW;
	private ReloadW reloadW;
	/**
	 * Default answers used when the configuration has no messages entry; %p in an entry is
	 * replaced by the asking player's name.
	 */
	private static String[] list = { "The answer is no.","Maybe someday.","Answer cloudy, try asking again.","Yeah sure whatever.",
		"How would I know? Gosh!", "Yeah, congratulations.", "Well, if I said yes, it would be a lie.", "The answer is obvious, %p." };

	public static List<String> defaultList = Arrays.asList(list);

	@Override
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
		key = null;
		responseW = null;
		reloadW = null;
	}

	@Override
	public void onEnable() {
		rand = new Random();
		config = this.getConfiguration();
		config.load();
		messages = config.getStringList("messages", defaultList);
		config.setProperty("messages", messages);
		key = config.getString("key", "ask8ball");
		config.setProperty("key", key);
		config.save();
		// max bounds getRandom, so it is recomputed each time messages is re-read.
		max = messages.size();
		listener = new Ask8BallListener(this);
		manager = this.getServer().getPluginManager();
		scheduler = this.getServer().getScheduler();
		response = new Response(this);
		reload = new Reloading(this);
		responseW = new ResponseW(this);
		reloadW = new ReloadW();
		manager.registerEvent(Event.Type.PLAYER_CHAT, listener, Event.Priority.Normal, this);
	}

	/**
	 * Returns an index into messages from 0 to max minus 1; with the eight default answers that is
	 * 0 to 7.
	 */
	public int getRandom() {
		return rand.nextInt(this.max);
	}

	public void respond() {
		scheduler.scheduleSyncDelayedTask(this, response, 10);
	}

	/**
	 * Schedules the reload notice, then re-reads messages and key the same way onEnable does.
	 */
	public void reload() {
		scheduler.scheduleSyncDelayedTask(this, reload, 10);
		config = this.getConfiguration();
		config.load();
		messages = config.getStringList("messages", defaultList);
		config.setProperty("messages", messages);
		key = config.getString("key", "ask8ball");
		config.setProperty("key", key);
		config.save();
		max = messages.size();
	}

	public void reloadWhisper(Player player) {
		reloadW = new ReloadW(player);
		scheduler.scheduleSyncDelayedTask(this, reloadW, 10);
		config = this.getConfiguration();
		config.load();
		messages = config.getStringList("messages", defaultList);
		config.setProperty("messages", messages);
		key = config.getString("key", "ask8ball");
		config.setProperty("key", key);
		config.save();
		max = messages.size();
	}

	public void respondWhisper(Player player) {
		scheduler.scheduleSyncDelayedTask(this, responseW, 10);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (commandLabel.equalsIgnoreCase("ask8ball")) {
				if (args.length >= 1) {
					// Rebuilds the chat form of the question from the key and the arguments, so
					// command text matches the same phrases as chat; with key ask8ball and args
					// will, it, rain the message is "ask8ball will it rain".
					String message = key;
					int counter;
					for (counter = 0; counter <= (args.length-1); counter++) {
						message += " "+args[counter];
					}
					if (message.equalsIgnoreCase(key+" can you please reload?") || message.equalsIgnoreCase(key+" can you please reload")) {
						reloadWhisper(player);
					} else {
						responseW = new ResponseW(this, player, message);
						respondWhisper(player);
					}

				} else {
					player.sendMessage(ChatColor.DARK_GRAY + "[Ask8Ball] "+ChatColor.BLUE+"by someauthor. www.author-site.example.");
				}
			}
		} else {
			sender.sendMessage("Only Players can use this!");
		}
		// Returning true in every case keeps the server from printing the command's usage text.
		return true;
	}

}
