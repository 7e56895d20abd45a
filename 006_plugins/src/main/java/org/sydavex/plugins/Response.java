/*
 * Runnable that produces the answer to one question and broadcasts it to every online player.
 * run() first tries the fixed question table for the configured language; each language method
 * returns true once it has broadcast a fixed reply. Only when none matches does respond() pick a
 * random configured message and fill in its placeholders. Player and message come from the
 * three-argument constructor or set(); the one-argument constructor leaves both null, so such an
 * instance needs values before it runs.
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Response implements Runnable {

	private Magic8Ball plugin;
	private Player player;
	private String message;
	
	public Response(Magic8Ball plugin, Player player, String message) {
		this.plugin = plugin;
		this.player = player;
		this.message = message;
	}
	
	public Response(Magic8Ball plugin) {
		this.plugin = plugin;
		this.player = null;
		this.message = null;
	}

	@Override
	public void run() {
		// plugin.language holds one of five canonical names set by parseLanguages, so at most one
		// of these branches runs.
		if(plugin.language.equalsIgnoreCase("english")) {
			if(english()) {
				return;
			}
		}
		if(plugin.language.equalsIgnoreCase("spanish")) {
			if(spanish()) {
				return;
			}
		}
		if(plugin.language.equalsIgnoreCase("german")) {
			if(german()) {
				return;
			}
		}
		if(plugin.language.equalsIgnoreCase("french")) {
			if(french()) {
				return;
			}
		}
		if(plugin.language.equalsIgnoreCase("swedish")) {
			if(swedish()) {
				return;
			}
		}
		// Reached when the language method found no fixed question.
		respond();
	}
	
	/**
	 * Lets one instance take another question without constructing a new Response.
	 */
	public void set(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	private void respond() {
		// Each call draws a fresh index, so repeating a question can give a different answer.
		String msg = plugin.messages.get(plugin.getRandom());
		
		// %p (player)
		if(msg.contains("%p")) {
			// String.replace swaps every occurrence, so a message with %p twice names the asker
			// twice.
			msg = msg.replace("%p", player.getName());
		}

		// %r (random player)
		if(msg.contains("%r")) {
			msg = msg.replace("%r", new RandomPlayer(plugin.getServer()).getRandom().getName());
		}

		// %c (caller's IP address)
		if(msg.contains("%c")) {
			// InetAddress.toString() has the form hostname/literal, with an empty host part when
			// no name is resolved; splitting on / and taking index 1 keeps the numeric address.
			msg = msg.replace("%c", 
					player.getAddress().getAddress().toString().split("/")[1]);
		}

		//%v (version of the server)
		if(msg.contains("%v")) {
			msg = msg.replace("%v", plugin.getServer().getVersion());
		}

		//%o (random player that is not the caller)
		if(msg.contains("%o")) {
			msg = msg.replace("%o", new RandomPlayer(plugin.getServer()).getRandom(player).getName());
		}

		//%w(Caller's world)
		if(msg.contains("%w")) {
			msg = msg.replace("%w", 
					player.getWorld().getName());
		}
		// Sent to every online player in aqua, not just to the asker.
		plugin.getServer().broadcastMessage(ChatColor.AQUA + msg);
	}
	
	/**
	 * Each phrase is matched case-insensitively against the whole message, with and without a
	 * trailing ?; e.g. key ask8ball and "ASK8BALL What is the meaning of life?" hits the second
	 * form and broadcasts 42. Extra spaces or words make the match fail.
	 */
	private boolean english() {
		// Read on each call so a changed key takes effect after a reload.
		String key = plugin.key;
		if(message.equalsIgnoreCase(key + " what is the meaning of life") || message.equalsIgnoreCase(key + " what is the meaning of life?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		} else if(message.equalsIgnoreCase(key + " am i gay") || message.equalsIgnoreCase(key + " am i gay?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Yes, but thats OK.");
			return true;
		} else if(message.equalsIgnoreCase(key + " does it blend") || message.equalsIgnoreCase(key + " does it blend?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "I don't know, ask Tom Dickson.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}
		return false;
	}
	
	/**
	 * Same pattern as english() with Spanish phrases; the fixed replies are broadcast in Spanish.
	 */
	private boolean spanish() {
		String key = plugin.key;
		if(message.equalsIgnoreCase(key + " que es la significa de la vida?") || message.equalsIgnoreCase(key + " que es la significa de la vida")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		} else if(message.equalsIgnoreCase(key + " soy gay") || message.equalsIgnoreCase(key + " soy gay?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Sí, pero está bien.");
			return true;
		} else if(message.equalsIgnoreCase(key + " mezcla") || message.equalsIgnoreCase(key + " mezcla?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Yo no sé, pide a Tom Dickson.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}
		return false;
	}
	
	/**
	 * Same pattern with German phrases.
	 */
	private boolean german() {
		String key = plugin.key;
		if(message.equalsIgnoreCase(key + " Was ist der Sinn des Lebens?") || message.equalsIgnoreCase(key + " Was ist der Sinn des Lebens")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		} else if(message.equalsIgnoreCase(key + " Bin ich Homosexuell") || message.equalsIgnoreCase(key + " Bin ich Homosexuell?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ja, aber es ist ok.");
			return true;
		} else if(message.equalsIgnoreCase(key + " will es mischen") || message.equalsIgnoreCase(key + " will es mischen?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ich wei\u00df nicht, fragen Sie Tom Dickson.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}
		return false;
	}
	
	/**
	 * Swedish phrases are matched without diacritics, so they must be typed in that spelling,
	 * while the replies do use them.
	 */
	private boolean swedish() {
		String key = plugin.key;
		if(message.equalsIgnoreCase(key + " Vad ar meningen med livet") || message.equalsIgnoreCase(key + " Vad ar meningen med livet?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		} else if(message.equalsIgnoreCase(key + " ar jag bog?") || message.equalsIgnoreCase(key + " ar jag bog")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ja, men det är okej.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ar blandning det?") || message.equalsIgnoreCase(key + " ar blandning det")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Jag vet inte, fråga Tom Dickson.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}
		return false;
	}
	
	/**
	 * Same pattern with French phrases, matched without accents.
	 */
	private boolean french() {
		String key = plugin.key;
		if(message.equalsIgnoreCase(key + " Quel est le sens de la vie") || message.equalsIgnoreCase(key + " Quel est le sens de la vie?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		} else if(message.equalsIgnoreCase(key + " suis-je gai?") || message.equalsIgnoreCase(key + " suis-je gai")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Oui, mais c'est normal.");
			return true;
		} else if(message.equalsIgnoreCase(key + " Est-ce melange?") || message.equalsIgnoreCase(key + " Est-ce melange")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "Je ne sais pas, demander à Tom Dickson.");
			return true;
		} else if(message.equalsIgnoreCase(key + " ?")) {
			plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}
		return false;
	}
}
