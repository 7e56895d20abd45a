/*
 * Wires the welcome feature together: on enable it registers the join listener, loads the
 * already-welcomed names and the greeting messages from two YAML files, and writes both back with
 * explanatory headers. The listener calls isToBeWelcomed on each join and makeOld afterwards,
 * which appends the name to the in-memory list and rewrites the players file; Run reads messages
 * directly.
 */
package org.sydavex.plugins;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

public class WelcomePlugin extends JavaPlugin {
    /**
     * Names already welcomed, mirrored to the players file.
     */
    private List<String> oldPlayers;
    public List<String> messages;
    private String [] defaultArray = {"welcome dude!","how are ya, %l?","Hey %l, welcome to our server","Welcome to the server!","Whats up %p","welcome!","Howdy, %n","Welcome %s!"};
    private List<String> defaults = Arrays.asList(defaultArray);
    
    public void onDisable() {
    	
    }

    public void onEnable() {
        // Register our events
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvent(Event.Type.PLAYER_JOIN, new WelcomeListener(getServer(),this), Event.Priority.Normal, this);
        
        Configuration config = new Configuration(new File("plugins/Welcome/"+File.separator+"This_Plugin_Will_Not_Welcome_The_Players_In_This_File_Okay.yml"));
        Configuration messagesConfig = new Configuration(new File("plugins/Welcome/"+File.separator+"config.yml"));
        
        config.load();
        
        // Falls back to an empty list when the file or key is absent; saving right away creates
        // the file with its header.
        oldPlayers = config.getStringList("players", new ArrayList<String>());
        config.setProperty("players", oldPlayers);
        config.setHeader("# It automatically adds players who have already been welcomed once.  If it didn't it would be kind of awkward when everyone who logs in gets welcomed all the time you know.");
        config.save();
        
        messagesConfig.load();
        
        // Uses the built-in defaults when config.yml has no messages, and saves them so the file
        // exists to be edited.
        messages = messagesConfig.getStringList("messages", defaults);
        messagesConfig.setProperty("messages", messages);
        messagesConfig.setHeader("# %p = Full name of person joining, %l = Lowercase full name, %n = Name without numbers, %s = First 3 characters of name.");
        messagesConfig.save();
        
        
    }
    
    public boolean isToBeWelcomed(String name){
    	if(oldPlayers.contains(name)){
    		return false;
    	}else{return true;}
    }
    
    public void makeOld(String name){
    	// This Configuration is never loaded, so saving writes the whole in-memory list over the
    	// file rather than merging with it.
    	Configuration config = new Configuration(new File("plugins/Welcome/"+File.separator+"This_Plugin_Will_Not_Welcome_The_Players_In_This_File_Okay.yml"));
    	oldPlayers.add(name);
    	config.setProperty("players", oldPlayers);
        config.setHeader("# It automatically adds players who have already been welcomed once.  If it didn''t it would be kind of awkward when everyone who logs in gets welcomed all the time you know.");
        config.save();
    }
    
}
