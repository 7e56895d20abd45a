/*
 * Checks the Welcome plugin: when a player not listed in the welcomed-players file joins, each
 * player already online greets them in chat after a delay, and the newcomer is added to that file.
 * start is called twice, and the second server shares the files on disk, so it must not greet
 * Bob99 again.
 */
package org.sydavex.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.Test;

public class WelcomeTest {
    private static final Path CONFIG = Path.of("plugins/Welcome/config.yml");
    private static final Path WELCOMED = Path.of("plugins/Welcome/This_Plugin_Will_Not_Welcome_The_Players_In_This_File_Okay.yml");

    private Server start() throws Exception {
        Server server = new Server();
        server.load(new File("target/classes"));
        server.line("join Steve");
        server.line("join Alex");
        return server;
    }

    @Test
    public void playersOnlineGreetANewcomerOnce() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(WELCOMED, "players:\n- Steve\n- Alex\n");
        Files.writeString(CONFIG, "messages:\n- Hi %p %l %n %s\n");
        Server server = start();
        assertTrue(Files.readString(WELCOMED).startsWith("# It automatically adds players"));
        assertTrue(Files.readString(CONFIG).startsWith("# %p = Full name"));
        server.line("join Bob99");
        server.line("wait 4");
        List<String> received = server.player("Bob99").received;
        assertEquals(List.of(), received);
        // The greetings arrive between tick 4 and tick 164 in no fixed order, hence containsAll.
        server.line("wait 160");
        assertEquals(2, received.size());
        // For Bob99 the placeholders %p, %l, %n and %s come out as Bob99, bob99, Bob and Bob.
        assertTrue(received.containsAll(List.of("<Steve> Hi Bob99 bob99 Bob Bob", "<Alex> Hi Bob99 bob99 Bob Bob")));
        assertTrue(Files.readString(WELCOMED).contains("- Bob99"));

        server = start();
        server.line("join Bob99");
        server.line("wait 200");
        assertEquals(List.of(), server.player("Bob99").received);
    }
}
