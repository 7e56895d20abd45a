/*
 * Loads the answer list, trigger key and static-message language from config, writes the values in
 * use back to the file, and registers the chat listener. Questions from chat or the ask8ball
 * command are wrapped in Response or ResponseW objects and scheduled to run 10 server ticks later
 * on the main thread. The reload phrase re-reads config the same way. The listener and responses
 * read the public messages, key and language fields, so onEnable sets all of them before it
 * registers the listener.
 */
package org.sydavex.plugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Magic8Ball extends JavaPlugin {

	private Random rand;
	/**
	 * Size of messages, cached as the bound for getRandom and refreshed after every config load.
	 */
	private int max;
	public List<String> messages;
	private Ask8BallListener listener;
	private PluginManager manager;
	private BukkitScheduler scheduler;
	/**
	 * Holds the Response most recently built by the listener; respond() schedules whatever object
	 * this field holds at the moment of the call, so each scheduled task keeps its own question.
	 */
	public Response response;
	private Reloading reload;
	public String key;
	public String language;
	public ResponseW responseW;//W for whisper
	private ReloadW reloadW;
	
	@Override
	public void onDisable() {
		rand = null;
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
		language = null;
	}

	@Override
	public void onEnable() {
		rand = new Random();
		
		reloadConfig();
		
		List<?> list = getConfig().getList("messages", defaultList);
		List<String> messages = new ArrayList<String>();
		// Entries are converted with toString so non-string YAML items, such as numbers, still
		// become answer strings.
		for(Object o : list) {
			messages.add(o.toString());
		}
		this.messages = messages;
		// Writing the values back and then saving fills in any missing keys in the config file
		// with their defaults.
		getConfig().set("messages", messages);
		
		key = getConfig().getString("key", "ask8ball");
		getConfig().set("key", key);
		
		parseLanguages();
		getConfig().set("languageOfStaticMessages", language);
		
		saveConfig();
		
		// An empty messages list gives max 0, and Random.nextInt(0) throws
		// IllegalArgumentException, so random answers need a non-empty list.
		max = messages.size();
		
		listener = new Ask8BallListener(this);
		manager = getServer().getPluginManager();
		scheduler = getServer().getScheduler();
		response = new Response(this);
		reload = new Reloading(this);
		responseW = new ResponseW(this);
		reloadW = new ReloadW();
		
		// Registered last, after every field the listener and the responses read has been set.
		manager.registerEvents(listener, this);
	}
	
/**
 * Maps accepted spellings, case-insensitively, to one of five canonical names; e.g. "Svenska"
 * gives "swedish", and any unrecognised value falls back to "english".
 */
private void parseLanguages() {
	String lang = getConfig().getString("languageOfStaticMessages", "english");
	language = "english";
	if(lang.equalsIgnoreCase("swedish") || lang.equalsIgnoreCase("svenska")) {
		language = "swedish";
	}
	if(lang.equalsIgnoreCase("spanish") || lang.equalsIgnoreCase("espanol") || lang.equalsIgnoreCase("espagnol") || lang.equalsIgnoreCase("español")) {
		language = "spanish";
	}
	if(lang.equalsIgnoreCase("french") || lang.equalsIgnoreCase("français") || lang.equalsIgnoreCase("francais") || lang.equalsIgnoreCase("franzais") || lang.equalsIgnoreCase("franczais")) {
		language = "french";
	}
	if(lang.equalsIgnoreCase("german") || lang.equalsIgnoreCase("deutsche")) {
		language = "german";
	}
}
	
	public int getRandom() {
		// Returns an index in [0, max), e.g. 0 to 7 for the eight default answers.
		return rand.nextInt(max);
	}
	
	public void respond() {
		scheduler.scheduleSyncDelayedTask(this, response, 10L);
	}

	public void reload() {
		// The reload task is only queued here and runs 10 ticks later, while the config below is
		// re-read at once.
		scheduler.scheduleSyncDelayedTask(this, reload, 10L);
		reloadConfig();
		List<?> list = getConfig().getList("messages", defaultList);
		List<String> messages = new ArrayList<String>();
		for(Object o : list) {
			messages.add(o.toString());
		}
		this.messages = messages;
		getConfig().set("messages", messages);

		key = getConfig().getString("key", "ask8ball");
		getConfig().set("key", key);
		
		parseLanguages();
		getConfig().set("languageOfStaticMessages", language);
		
		saveConfig();
		
		max = messages.size();
	}
	
	public void reloadWhisper(Player p) {
		reloadW = new ReloadW(p);
		scheduler.scheduleSyncDelayedTask(this, reloadW, 10L);
		reloadConfig();
		List<?> list = getConfig().getList("messages", defaultList);
		List<String> messages = new ArrayList<String>();
		for(Object o : list) {
			messages.add(o.toString());
		}
		this.messages = messages;
		getConfig().set("messages", messages);
		key = getConfig().getString("key", "ask8ball");
		getConfig().set("key", key);
		parseLanguages();
		getConfig().set("languageOfStaticMessages", language);
		saveConfig();
		max = messages.size();
	}
	
	public void respondWhisper(Player p) {
		scheduler.scheduleSyncDelayedTask(this, responseW, 10L);
	}
	
	/**
	 * Built-in answers used when the config has no messages list; %p in the last one becomes the
	 * asker's name.
	 */
	private static String[] list = {
		"The answer is no.",
		"Maybe someday.",
		"Answer cloudy, try asking again.",
		"Yeah sure whatever.",
		"How would I know? Gosh!",
		"Yeah, congratulations.",
		"Well, if I said yes, it would be a lie.",
		"The answer is obvious, %p."
	};
	
	public static List<String> defaultList = Arrays.asList(list);
	
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (commandLabel.equalsIgnoreCase("ask8ball")) {
					if(args.length >= 1) {
						String message = key;
						// Rebuilds the text a chat message would have, e.g. /ask8ball will it rain
						// gives "<key> will it rain", so the same phrase matching works for both
						// paths.
						for(int counter = 0; counter <= args.length -1; counter++) {
							message = message + " " + args[counter];
						}
						if(message.equalsIgnoreCase(key + " can you please reload?") || message.equalsIgnoreCase(key + " can you please reload")) {
							reloadWhisper(player);
						} else {
							responseW = new ResponseW(this, player, message);
							respondWhisper(player);
						}
					} else {
						player.sendMessage(ChatColor.DARK_GRAY + "[Ask8Ball] " + ChatColor.BLUE + "by exampledev. www.plugin-author.example.");
					}
					return true;
				}
			} else {
				sender.sendMessage("Only Players can use this!");
				return true;
			}
			return true;
		}
}
