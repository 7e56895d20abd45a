/*
 * Produces the 8-ball's answer to one question as a scheduled task. run first tries the fixed
 * replies of the configured language; only when none matches does it pick a random configured
 * message, fill its placeholders and broadcast it. Question text and asking player come from the
 * constructor or set, and the plugin supplies key, language, messages and the random index.
 */
package org.sydavex.plugins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Response implements Runnable {

	private Magic8Ball plugin;
	/**
	 * Null when built with the plugin-only constructor until set is called; run reads both.
	 */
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

		if ( this.plugin.language.equalsIgnoreCase("english") ) {
			if ( this.english() ) {
				return;
			}
		} 
		
		if ( this.plugin.language.equalsIgnoreCase("spanish")) {
			if ( this.spanish() ) {
				return;
			}
		}
		
		if ( this.plugin.language.equalsIgnoreCase("german")) {
			if ( this.german() ) {
				return;
			}
		}
		
		if ( this.plugin.language.equalsIgnoreCase("french")) {
			if ( this.french() ) {
				return;
			}
		}
		
		if ( this.plugin.language.equalsIgnoreCase("swedish")) {
			if ( this.swedish() ) {
				return;
			}
		}
		
		this.respond();

	}
	
	/**
	 * Lets one instance be reused for a new question without building another task.
	 */
	public void set(Player player, String message) {
		this.player = player;
		this.message = message;
	}
	
	private void respond() {

		// The index from getRandom lies in [0, messages.size()) as long as the plugin kept max in
		// step with the list.
		String msg = this.plugin.messages.get(this.plugin.getRandom());
		
		// Placeholders: %p player, %r random player, %c player's IP, %v server version, %o other random player, %w world
		if ( msg.contains("%p") ) {
			// String.replace swaps every occurrence, so an answer may use a placeholder more than
			// once.
			msg = msg.replace("%p", player.getName());
		}
		
		if ( msg.contains("%r") ) {
			// Each placeholder gets its own RandomPlayer lookup; "%o" passes the asking player to
			// getRandom, unlike "%r".
			msg = msg.replace("%r", new RandomPlayer(this.plugin.getServer()).getRandom().getName());
		}
		
		if ( msg.contains("%c") ) {
			
			msg = msg.replace("%c", this.player.getAddress().getAddress().toString().split("/")[1]);
			
		}
		
		if ( msg.contains("%v") ) {
			msg = msg.replace("%v", this.plugin.getServer().getVersion());
		}
		
		if ( msg.contains("%o") ) {
			msg = msg.replace("%o", new RandomPlayer(this.plugin.getServer()).getRandom(player).getName());
		}
		
		if ( msg.contains("%w") ) {
			msg = msg.replace("%w", player.getWorld().getName());
		}
		
		// The answer goes to everyone on the server, not just the asker.
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + msg);

		
	}
	
	/**
	 * Each fixed question is compared case-insensitively against the key plus the phrase, with and
	 * without a trailing "?", e.g. key "ask8ball" and message "ASK8BALL ?" broadcasts "!". Returns
	 * true only when a fixed reply was sent.
	 */
	private boolean english() {

		String key = this.plugin.key;
		

		
		if ( this.message.equalsIgnoreCase(key+" what is the meaning of life") || this.message.equalsIgnoreCase(key+" what is the meaning of life?") ) { 
			this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
			return true;
		}
		
		if ( this.message.equalsIgnoreCase(key+" am i gay") || this.message.equalsIgnoreCase(key+" am i gay?") ) {
			this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Yes, but thats OK.");
			return true;
		}
		
		if ( this.message.equalsIgnoreCase(key+" does it blend") || this.message.equalsIgnoreCase(key+" does it blend?") ) {
			this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "I don't know, ask Tom Dickson.");
			return true;
		}
			
		if ( this.message.equalsIgnoreCase(key+" ?") ) {
			this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
			return true;
		}	
		
		return false;
	}
	
/**
 * Same matching as english, with Spanish phrases; the lone "?" case answers "!" in every language.
 */
private boolean spanish() {

	String key = this.plugin.key;
	

	
	if ( this.message.equalsIgnoreCase(key+" que es la significa de la vida?") || this.message.equalsIgnoreCase(key+" que es la significa de la vida") ) { 
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" soy gay") || this.message.equalsIgnoreCase(key+" soy gay?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Si, pero está bien.");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" mezcla") || this.message.equalsIgnoreCase(key+" mezcla?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Yo no sé, pide Tom Dickson.");
		return true;
	}
		
	if ( this.message.equalsIgnoreCase(key+" ?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
		return true;
	}	
	
	return false;
}

/**
 * Same matching as english, with German phrases.
 */
private boolean german() {

	String key = this.plugin.key;
	

	
	if ( this.message.equalsIgnoreCase(key+" Was ist der Sinn des Lebens?") || this.message.equalsIgnoreCase(key+" Was ist der Sinn des Lebens") ) { 
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" Bin ich Homosexuell") || this.message.equalsIgnoreCase(key+" Bin ich Homosexuell?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ja, aber es ist ok.");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" will es mischen") || this.message.equalsIgnoreCase(key+" will es mischen?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ich wei\u00df nicht, fragen Sie Tom Dickson.");
		return true;
	}
		
	if ( this.message.equalsIgnoreCase(key+" ?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
		return true;
	}	
	
	return false;
}

/**
 * Same matching as english, with Swedish phrases written without diacritics, so a question typed
 * with "ä" does not match.
 */
private boolean swedish() {

	String key = this.plugin.key;
	

	
	if ( this.message.equalsIgnoreCase(key+" Vad ar meningen med livet") || this.message.equalsIgnoreCase(key+" Vad ar meningen med livet?") ) { 
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" ar jag bog?") || this.message.equalsIgnoreCase(key+" ar jag bog") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Ja, men det är okej.");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" ar blandning det?") || this.message.equalsIgnoreCase(key+" ar blandning det") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Jag vet inte, fråga Tom Dickson.");
		return true;
	}
		
	if ( this.message.equalsIgnoreCase(key+" ?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
		return true;
	}	
	
	return false;
}

/**
 * Same matching as english, with French phrases; "melange" must be typed without an accent to
 * match.
 */
private boolean french() {

	String key = this.plugin.key;
	

	
	if ( this.message.equalsIgnoreCase(key+" Quel est le sens de la vie") || this.message.equalsIgnoreCase(key+" Quel est le sens de la vie?") ) { 
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "42");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" suis-je gai?") || this.message.equalsIgnoreCase(key+" suis-je gai") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Oui, mais c'est normal.");
		return true;
	}
	
	if ( this.message.equalsIgnoreCase(key+" Est-ce melange?") || this.message.equalsIgnoreCase(key+" Est-ce melange") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "Je ne sais pas, demander à Tom Dickson.");
		return true;
	}
		
	if ( this.message.equalsIgnoreCase(key+" ?") ) {
		this.plugin.getServer().broadcastMessage(ChatColor.AQUA + "!");
		return true;
	}	
	
	return false;
}

}
