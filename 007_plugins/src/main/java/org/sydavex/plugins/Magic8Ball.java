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
	
	private Ask8BallListener pl;
	private PluginManager manager;
	private BukkitScheduler sch;
	public Response response;
	private Reloading reload;
	public String key;
	public String language;
	
	public ResponseW responseW;
	private ReloadW reloadW;

	private static String[] list = {"The answer is no.","Maybe someday.","Answer cloudy, try asking again.","Yeah sure whatever.","How would I know? Gosh!","Yeah, congratulations.","Well, if I said yes, it would be a lie.","The answer is obvious, %p."};
	public static List<String> defaultList = Arrays.asList(list);

	@Override
	public void onDisable() {
		this.rand = null;

		this.config = null;
		this.max = 0;

		this.messages = null;
		this.pl = null;
		this.manager = null;
		this.sch = null;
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

		this.config.load();
		
		this.messages = this.config.getStringList("messages", defaultList);
		this.config.setProperty("messages", messages);
		
		this.key = this.config.getString("key","ask8ball");
		this.config.setProperty("key", this.key);
		
		this.parseLanguages();
		this.config.setProperty("languageOfStaticMessages", this.language);			
		
		this.config.save();
		
		this.max = this.messages.size();
		
		this.pl = new Ask8BallListener(this);
		this.manager = this.getServer().getPluginManager();
		this.sch = this.getServer().getScheduler();
		this.response = new Response(this);
		this.reload = new Reloading(this);

		
		this.responseW = new ResponseW(this);
		this.reloadW = new ReloadW();
		
		
		this.manager.registerEvent(Event.Type.PLAYER_CHAT, this.pl, Event.Priority.Normal, this);

	}
	
	private void parseLanguages() {
		
		String l = this.config.getString("languageOfStaticMessages","english");
		this.language="english";
		
		if ( l.equalsIgnoreCase("english") ) {
			this.language="english";
		}
		
		if ( l.equalsIgnoreCase("swedish") || l.equalsIgnoreCase("svenska")) {
			this.language="swedish";
		}
		
		if ( l.equalsIgnoreCase("spanish") || l.equalsIgnoreCase("espanol") || l.equalsIgnoreCase("espagnol") || l.equalsIgnoreCase("español") ) {
			this.language="spanish";
		}
		
		if ( l.equalsIgnoreCase("french") || l.equalsIgnoreCase("français") || l.equalsIgnoreCase("francais") || l.equalsIgnoreCase("franzais") || l.equalsIgnoreCase("franczais")) {
			this.language="french";
		}
		
		if ( l.equalsIgnoreCase("german") || l.equalsIgnoreCase("deutsche")) {
			this.language="german";
		}
		
	}
	
	
	public int getRandom() {
		return this.rand.nextInt(this.max);
	}
	
	public void respond() {
		this.sch.scheduleSyncDelayedTask(this, this.response, 10);
	}
	
	public void reload() {
		this.sch.scheduleSyncDelayedTask(this, this.reload, 10);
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
		this.reloadW = new ReloadW(p);
		this.sch.scheduleSyncDelayedTask(this, this.reloadW, 10);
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
		this.sch.scheduleSyncDelayedTask(this, this.responseW, 10);
	}

	
	
	public boolean onCommand(CommandSender sender, Command command,	String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (commandLabel.equalsIgnoreCase("ask8ball")) {
				
				if (args.length >= 1) {
					
					String f = this.key;
					
					for (int c=0; c<=args.length-1; c++) {
						f += " " + args[c];
					}
					
					if (f.equalsIgnoreCase(this.key+" can you please reload?") || f.equalsIgnoreCase(this.key+" can you please reload") ) {
						this.reloadWhisper(player);
						
					} else {
					
						this.responseW = new ResponseW(this, player, f);
						this.respondWhisper(player);
						
					}
										
				} else {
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
