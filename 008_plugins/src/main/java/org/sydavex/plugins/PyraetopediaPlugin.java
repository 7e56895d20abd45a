package org.sydavex.plugins;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jsoup.Jsoup;

public class PyraetopediaPlugin extends JavaPlugin
{
	private Logger log;
	
	@Override
	public void onEnable()
	{
		log = this.getServer().getLogger();
		
	}
	@Override
	public void onDisable()
	{
		log = null;
	}
	
	public Logger getLogger()
	{
		// This returns null before onEnable and after onDisable.
		return log;
	}
	/*
	 * Concatenates an array of strings into a single String, skipping any (case-insensitive) entries
	 * found in ignore, and adds a suffix after each one. EXAMPLE ARRAY: [hello][world]  SUFFIX [_]
	 * returns hello_world_
	 * An array with a single element is returned as is, an empty one gives null.
	 */
	
	public String getArrayAsString(String[] args, String suffix, String... ignore)
	{
		if(args.length == 0)
		{
			return null;
		}
		else if(args.length == 1)
		{
			return args[0];
		}
		else
		{
			List<String> ignoreList = Arrays.asList(ignore);
			String string = "";
			for(int counter = 0; counter <=  args.length - 1; counter++)
			{
				
				// Arguments are lowercased before the lookup, so ignore entries must be given in
				// lowercase to match.
				if(!ignoreList.contains(args[counter].toLowerCase()))
				{
					string += args[counter] + suffix;
				}
			}
			return string;
		}
	}
	/**
	 * Strips the HTML markup from a string.
	 * @param doc A String containing HTML
	 * @return All plaintext in a string
	 */
	public String removeHtml(String doc)
	{
		return Jsoup.parse(doc).text();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String commandLabel, String[] args) 
	{
		/*
		 * Handles "what is/are <topic>": fetches the Wikipedia article for the topic and sends the
		 * first line that looks like the article's bold opening sentence, as plain text.
		 */
		if(commandLabel.equalsIgnoreCase("what"))
		{
			// With fewer than two arguments the command does nothing. If args[0] is not "is" or
			// "are", it falls through to return true.
			if(args.length >= 2)
			{
				if(args[0].equalsIgnoreCase("is") || args[0].equalsIgnoreCase("are"))
				{
					// Example: "what is apple pie" gives "apple_pie_", with a trailing underscore.
					// Any "is" or "are" in the topic is dropped as well, in any case.
					String search = this.getArrayAsString(args, "_", "is", "are"); // drops the "is"/"are" words
					// The page is fetched off the main thread, so a slow site does not stall the server.
					this.getServer().getScheduler().scheduleAsyncDelayedTask(this, () -> {
					try 
					{
						URL wikipedia = new URL("http://en.wikipedia.org/wiki/" + search); // builds article URL
						BufferedReader read = new BufferedReader(new InputStreamReader(wikipedia.openConnection().getInputStream()));
						String line = read.readLine();
						while(line != null)
						{

							// Only the first topic word, args[1], is matched after a bold or
							// italic tag. Each line is lowercased, so the match ignores case.
							if(line.toLowerCase().contains("<p><b>") || (line.toLowerCase().contains("<b><i>" + args[1].toLowerCase())) 
									| line.toLowerCase().contains("<i><b>" + args[1].toLowerCase()) | line.toLowerCase().contains("<b>" + args[1].toLowerCase()))
							{
								// Only the first matching line is sent, and the rest of the page
								// is never read.
								sender.sendMessage(ChatColor.AQUA + this.removeHtml(line).replaceAll("[*?]", "")); // strips * and ? characters
								read.close();
								return;
							}
							line = read.readLine();
						}
						// If no line matches, the sender gets no message.
						read.close();
					} 
					catch (MalformedURLException e) 
					{
						sender.sendMessage(ChatColor.RED + "Bad URL, for reference the format it uses is www.wikipedia.org/wiki/(command argument)/ and it automatically adds the necessary _'s.");
					} 
					catch (IOException e) 
					{
						// A failed fetch, such as a missing article, gets the same reply as a
						// malformed URL.
						sender.sendMessage(ChatColor.RED + "Bad URL, for reference the format it uses is www.wikipedia.org/wiki/(command argument)/ and it automatically adds the necessary _'s.");
					}
					});
					
				}
			}
			else
			{
				return true;
			}
		}
		return true;
	}
	
}
