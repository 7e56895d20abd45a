/*
 * Runs a chat "magic 8-ball" plugin. On enable it loads the configuration, fills in defaults for
 * the answer list, trigger key and language, saves them back and registers a chat listener. The
 * /ask8ball command joins its arguments behind the key into one question. A reload phrase re-reads
 * the configuration; any other question is wrapped in a ResponseW and run on the scheduler. Task
 * classes read the public messages, key and language fields and call getRandom, which relies on
 * max being reset to messages.size() after every load.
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
	public String language;
	
	public ResponseW responseW;
	private ReloadW reloadW;

	/**
	 * Default answers, used when the configuration has no "messages" entry; "%p" is later replaced
	 * with the asking player's name.
	 */
	private static String[] list = {"The answer is no.","Maybe someday.","Answer cloudy, try asking again.","Yeah sure whatever.","How would I know? Gosh!","Yeah, congratulations.","Well, if I said yes, it would be a lie.","The answer is obvious, %p."};
	public static List<String> defaultList = Arrays.asList(list);

	@Override
	public void onDisable() {
		// Every field is cleared here, and onEnable rebuilds all of them, so no state carries over
		// between enable cycles.
		this.rand = null;

		this.config = null;
		this.max = 0;

		this.messages = null;
		this.listener = null;
		this.manager = null;
		this.scheduler = null;
		this.response = null;
		this.reload = null;
		this.key = null;
		
		this.responseW = null;
		this.reloadW = null;
		
		this.language = null;
	}
	
	public void onEnable() {
		
		this.rand = new Random();	
		
		this.config = this.getConfiguration();

		// Load, read with a default, setProperty, then save: a missing entry gets its default
		// written to the file, so the file always shows the values in effect.
		this.config.load();
		
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", messages);
		
		this.key = this.config.getString("key","ask8ball");
		this.config.setProperty("key", this.key);
		
		this.parseLanguages();
		this.config.setProperty("languageOfStaticMessages", this.language);			
		
		this.config.save();
		
		// Must follow the final assignment of messages, because getRandom draws indexes below this
		// bound.
		this.max = this.messages.size();
		
		this.listener = new Ask8BallListener(this);
		this.manager = this.getServer().getPluginManager();
		this.scheduler = this.getServer().getScheduler();
		this.response = new Response(this);
		this.reload = new Reloading(this);

		
		this.responseW = new ResponseW(this);
		this.reloadW = new ReloadW();
		
		
		// Registered last, after the task objects the listener may trigger already exist.
		this.manager.registerEvent(Event.Type.PLAYER_CHAT, this.listener, Event.Priority.Normal, this);

	}
	
	/**
	 * Any unrecognised value falls back to "english", e.g. "klingon" becomes "english", and
	 * callers then write that back to the file. Matching ignores case, so "Español" gives
	 * "spanish"; the name sets do not overlap, so at most one branch applies.
	 */
	private void parseLanguages() {
		
		String lang = this.config.getString("languageOfStaticMessages","english");
		this.language="english";
		
		if ( lang.equalsIgnoreCase("swedish") || lang.equalsIgnoreCase("svenska")) {
			this.language="swedish";
		}
		
		if ( lang.equalsIgnoreCase("spanish") || lang.equalsIgnoreCase("espanol") || lang.equalsIgnoreCase("espagnol") || lang.equalsIgnoreCase("español") ) {
			this.language="spanish";
		}
		
		if ( lang.equalsIgnoreCase("french") || lang.equalsIgnoreCase("français") || lang.equalsIgnoreCase("francais") || lang.equalsIgnoreCase("franzais") || lang.equalsIgnoreCase("franczais")) {
			this.language="french";
		}
		
		if ( lang.equalsIgnoreCase("german") || lang.equalsIgnoreCase("deutsche")) {
			this.language="german";
		}
		
	}
	
	
	public int getRandom() {
		// Returns an index in [0, max); if the message list is empty, max is 0 and nextInt throws
		// IllegalArgumentException.
		return this.rand.nextInt(this.max);
	}
	
	public void respond() {
		// Runs the task on the main server thread 10 ticks later rather than inside the caller.
		this.scheduler.scheduleSyncDelayedTask(this, this.response, 10);
	}
	
	public void reload() {
		// The task is only scheduled here and runs 10 ticks later, after the re-read below, which
		// finishes within this call.
		this.scheduler.scheduleSyncDelayedTask(this, this.reload, 10);
		this.config = this.getConfiguration();
		this.config.load();
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", this.messages);
		
		this.key = this.config.getString("key","ask8ball");
		this.config.setProperty("key", this.key);
		
		this.parseLanguages();
		this.config.setProperty("languageOfStaticMessages", this.language);				
		
		this.config.save();			
		
		this.max = this.messages.size();
	}

	
	public void reloadWhisper(Player p) {
		// A new ReloadW is built for each request so it carries the player who asked.
		this.reloadW = new ReloadW(p);
		this.scheduler.scheduleSyncDelayedTask(this, this.reloadW, 10);
		this.config = this.getConfiguration();
		this.config.load();
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", this.messages);
		
		this.key = this.config.getString("key","ask8ball");
		this.config.setProperty("key", this.key);

		this.parseLanguages();
		this.config.setProperty("languageOfStaticMessages", this.language);

		this.config.save();
		this.max = this.messages.size();
	}
	
	public void respondWhisper(Player p) {
		this.scheduler.scheduleSyncDelayedTask(this, this.responseW, 10);
	}

	
	
	public boolean onCommand(CommandSender sender, Command command,	String commandLabel, String[] args) {
		// Only players may ask; every path returns true, so the server never prints the command's
		// usage text.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (commandLabel.equalsIgnoreCase("ask8ball")) {
				
				if (args.length >= 1) {
					
					String message = this.key;
					
					// Rebuilds the full question from the key, e.g. key "ask8ball" with args
					// ["will","it","rain?"] gives "ask8ball will it rain?".
					for (int counter=0; counter<=args.length-1; counter++) {
						message += " " + args[counter];
					}
					
					// The reload phrase is matched case-insensitively, with or without the
					// trailing "?"; it replaces an answer.
					if (message.equalsIgnoreCase(this.key+" can you please reload?") || message.equalsIgnoreCase(this.key+" can you please reload") ) {
						this.reloadWhisper(player);
						
					} else {
					
						// A fresh ResponseW per question binds this player and text before the
						// delayed task runs.
						this.responseW = new ResponseW(this, player, message);
						this.respondWhisper(player);
						
					}
										
				} else {
					// With no arguments the command only sends a credits line to the player.
					player.sendMessage(ChatColor.DARK_GRAY + "[Ask8Ball] " + ChatColor.BLUE + "by someauthor. www.plugin-site.example." );
				}
				
				return true;
			}
				
			return true;
			
		} else {
			sender.sendMessage("Only Players can use this!");
			return true;
		}
	}
}
