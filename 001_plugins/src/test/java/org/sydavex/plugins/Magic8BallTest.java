/*
 * Drives the Magic8Ball plugin through the Server class: start writes
 * plugins/Magic8Ball/config.yml, loads the plugin from target/classes and joins Steve and Alex,
 * and each test then feeds console lines and reads what players received. Chat lines opening with
 * ask8ball, in any case, are expected to get an aqua answer sent to every player ten ticks later.
 */
package org.sydavex.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Test;

public class Magic8BallTest {
    private static final Path CONFIG = Path.of("plugins/Magic8Ball/config.yml");
    private Server server;

    /**
     * The file is written before load so that enable reads it, and each call replaces server.
     */
    private void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        server = new Server();
        server.load(new File("target/classes"));
        server.line("join Steve");
        server.line("join Alex");
    }

    /**
     * Throws IndexOutOfBoundsException when the player has received nothing.
     */
    private String lastTo(String name) {
        List<String> received = server.player(name).received;
        return received.get(received.size() - 1);
    }

    @Test
    public void questionIsAnsweredToEveryoneTenTicksLater() throws Exception {
        start("messages:\n- Sure, %p.\n");
        server.line("chat Steve ask8ball will it rain");
        server.line("chat Alex ask8ball will it snow");
        // At nine ticks no answer has gone out, so Alex's last message is still the echo of his
        // own chat line.
        server.line("wait 9");
        assertEquals("<Alex> ask8ball will it snow", lastTo("Alex"));
        server.line("wait 1");
        List<String> received = server.player("Steve").received;
        // Entries 0 and 1 are the two chat echoes, so the answers follow at 2 and 3 in asking
        // order, each with %p filled by its asker.
        assertEquals(List.of(ChatColor.AQUA + "Sure, Steve.", ChatColor.AQUA + "Sure, Alex."), received.subList(2, 4));
        assertEquals(received, server.player("Alex").received);
    }

    @Test
    public void fixedQuestionsGetFixedAnswers() throws Exception {
        start("messages:\n- Sure, %p.\n");
        String[][] cases = { { "ask8ball am i gay?", "Yes, but thats OK." },
                { "ASK8BALL does it blend", "I don't know, ask Tom Dickson." }, { "ask8ball ?", "!" } };
        for (String[] question : cases) {
            server.line("chat Steve " + question[0]);
            server.line("wait 10");
            assertEquals(ChatColor.AQUA + question[1], lastTo("Alex"));
        }
    }

    @Test
    public void reloadRereadsTheEditedFile() throws Exception {
        start("messages:\n- Sure, %p.\n");
        // The file is edited after enable, so only the reload question can bring this message into
        // use.
        Files.writeString(CONFIG, "messages:\n- Edited.\n");
        server.line("chat Steve ask8ball can you please reload?");
        server.line("wait 10");
        assertEquals(ChatColor.AQUA + "Yeah fine. Reloading.", lastTo("Alex"));
        server.line("chat Steve ask8ball will it rain");
        server.line("wait 10");
        assertEquals(ChatColor.AQUA + "Edited.", lastTo("Alex"));
    }

    @Test
    public void enableWritesDefaultsAndKeepsOtherKeys() throws Exception {
        start("other: kept\n");
        String config = Files.readString(CONFIG);
        // Enable is expected to add the default messages without dropping the unrelated other key.
        assertTrue(config, config.contains("other: kept") && config.contains("- The answer is obvious, %p."));
    }
}
