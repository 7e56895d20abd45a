/*
 * Greets a newcomer on behalf of another online player: run makes the greeter chat one message
 * picked at random from the plugin's message list, with placeholders filled in from the newcomer's
 * name.
 */
package org.sydavex.plugins;

import java.util.Random;

import org.bukkit.entity.Player;

public class Run implements Runnable{
	private Player newcomer; private Player greeter; private WelcomePlugin plugin;
	
	public Run(WelcomePlugin plugin,Player newcomer, Player greeter){
		this.newcomer = newcomer;
		this.greeter = greeter;
		this.plugin = plugin;
	}
	
	public void run(){
		// Reference check that skips the newcomer greeting itself.
		if(newcomer != greeter){
			greeter.chat(random());
		}
	}
	
	public String random(){
		Random r = new Random();
		int index = r.nextInt(plugin.messages.size());
		String message = plugin.messages.get(index);
		if(message == null){
			return "welcome";
		}
		if(message.contains("%p")){
			message = message.replace("%p", newcomer.getName());
		}
		if(message.contains("%l")){
			message = message.replace("%l", newcomer.getName().toLowerCase());
		}
		// Strips every digit, so Steve42 becomes Steve.
		if(message.contains("%n")){
			message = message.replace("%n",newcomer.getName().replace("0", "").replace("1","").replace("2", "").replace("3", "").replace("4","").replace("5","").replace("6","").replace("7","").replace("8","").replace("9",""));
		}
		if(message.contains("%s")){
			// Joins the first three characters of the name, so Steve gives Ste.
			message = message.replace("%s", ""+newcomer.getName().toCharArray()[0] + newcomer.getName().toCharArray()[1]+newcomer.getName().toCharArray()[2]);
		}
		return message;
	}
}
