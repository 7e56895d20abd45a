package org.sydavex.plugins;

import java.util.Random;

import org.bukkit.entity.Player;

/**
 * Runnable that makes one online player greet a newly joined player with a randomly chosen
 * configured message.
 */
public class Run implements Runnable{
	private Player x; private Player guy; private WelcomePlugin plugin;
	
	public Run(WelcomePlugin plugin,Player p, Player herro){
		x = p;
		guy = herro;
		this.plugin = plugin;
	}
	
	public void run(){
		// Reference comparison: the joining player is also in the online list and must not greet
		// themselves.
		if(x != guy){
			guy.chat(random());
		}
	}
	
	public String random(){
		Random r = new Random();
		// Throws if messages is empty, since nextInt needs a positive bound.
		int f = r.nextInt(plugin.messages.size());
		String first = plugin.messages.get(f);
		if(first == null){
			return "welcome";
		}
		if(first.contains("%p")){
			first = first.replace("%p", x.getName());
		}
		if(first.contains("%l")){
			first = first.replace("%l", x.getName().toLowerCase());
		}
		if(first.contains("%n")){
			// Strips digits, e.g. "Bob99" becomes "Bob".
			first = first.replace("%n",x.getName().replace("0", "").replace("1","").replace("2", "").replace("3", "").replace("4","").replace("5","").replace("6","").replace("7","").replace("8","").replace("9",""));
		}
		if(first.contains("%s")){
			// Throws for names shorter than three characters. For "Steve12", %s becomes "Ste".
			first = first.replace("%s", ""+x.getName().toCharArray()[0] + x.getName().toCharArray()[1]+x.getName().toCharArray()[2]);
		}
		return first;
	}
}
