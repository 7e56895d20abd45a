/*
 * Checks the Pyraetopedia plugin's what command against a local wiki server, started once from
 * ../stubs/wiki and reached through the JVM-wide http.proxyHost and http.proxyPort properties.
 * Each ask uses a fresh server and expects no reply in the tick of the command. After one tick it
 * stops the server, which waits for tasks running off the main thread, and returns what Steve
 * received.
 */
package org.sydavex.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;
import org.sydavex.stubs.WikiStandIn;

public class PyraetopediaTest {
    private Server server;

    @BeforeClass
    public static void startWiki() throws Exception {
        int port = WikiStandIn.start(0, new File("../stubs/wiki")).getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private List<String> ask(String line) throws Exception {
        server = new Server();
        server.load(new File("target/classes"));
        server.line("join Steve");
        server.line(line);
        assertEquals(List.of(), server.player("Steve").received);
        server.line("wait 1");
        server.stop();
        return server.player("Steve").received;
    }

    @Test
    public void foundArticleGivesItsOpeningSentence() throws Exception {
        assertEquals(List.of(ChatColor.AQUA + "Apple pie is a pie filled with sliced apples, baked in a pastry crust."),
                ask("cmd Steve what is apple pie"));
        // Wordings other than "what is" or "what are", as here, are expected to get no reply at
        // all.
        assertEquals(List.of(), ask("cmd Steve what be apple pie"));
        assertEquals(List.of(), ask("cmd Steve what pie"));
    }

    @Test
    public void missingArticleGivesTheRedMessage() throws Exception {
        List<String> received = ask("cmd Steve what are unicorn cakes");
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith(ChatColor.RED + "Bad URL, "));
    }
}
