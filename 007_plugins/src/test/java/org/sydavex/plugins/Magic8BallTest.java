/*
 * Drives Magic8Ball through the Server class with a key and a languageOfStaticMessages setting.
 * Chat lines opening with the key are answered to all players ten ticks later, while the ask8ball
 * command answers its sender alone behind the WHISPER label. The fixed questions follow the
 * configured language, so under español the English ones fall back to configured messages. A
 * reload picks up new messages and a new language.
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
    private static final String WHISPER = ChatColor.DARK_GRAY + "Magic8Ball to you: " + ChatColor.AQUA;
    private Server server;

    private void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        server = new Server();
        server.load(new File("target/classes"));
        server.line("join Steve");
        server.line("join Alex");
    }

    private String lastTo(String name) {
        List<String> received = server.player(name).received;
        return received.get(received.size() - 1);
    }

    @Test
    public void questionIsAnsweredToEveryoneWithPlaceholdersFilled() throws Exception {
        // The message is quoted because a YAML plain scalar cannot begin with %.
        start("key: 8ball\nmessages:\n- '%p %o %c %v %w %r'\n");
        server.line("chat Steve 8ball will it rain");
        // At nine ticks Alex's last line is still Steve's chat echo, and the answer comes on tick
        // 10.
        server.line("wait 9");
        assertEquals("<Steve> 8ball will it rain", lastTo("Alex"));
        server.line("wait 1");
        // §b is the AQUA code, followed by the asker, the other player, the bare address, the
        // server version, the world and either online player.
        assertTrue(lastTo("Alex"), lastTo("Alex").matches("§bSteve Alex 127.0.0.1 stand-in 1.0 world (Steve|Alex)"));
        assertEquals(lastTo("Alex"), lastTo("Steve"));
    }

    @Test
    public void fixedQuestionsGetFixedAnswersInTheConfiguredLanguage() throws Exception {
        start("key: 8ball\nlanguageOfStaticMessages: español\nmessages:\n- Sure.\n");
        // Under español the English question is not a fixed one, so it gets the only configured
        // message.
        String[][] cases = { { "8ball soy gay?", "Si, pero está bien." }, { "8BALL que es la significa de la vida", "42" },
                { "8ball ?", "!" }, { "8ball am i gay?", "Sure." } };
        for (String[] question : cases) {
            server.line("chat Steve " + question[0]);
            server.line("wait 10");
            assertEquals(question[0], ChatColor.AQUA + question[1], lastTo("Alex"));
        }
    }

    @Test
    public void reloadRereadsTheEditedFile() throws Exception {
        start("key: 8ball\nmessages:\n- Sure.\n");
        Files.writeString(CONFIG, "key: 8ball\nmessages:\n- Edited.\n");
        server.line("chat Steve 8ball can you please reload");
        server.line("wait 10");
        assertEquals(ChatColor.AQUA + "Yeah fine. Reloading.", lastTo("Alex"));
        server.line("chat Steve 8ball will it rain");
        server.line("wait 10");
        assertEquals(ChatColor.AQUA + "Edited.", lastTo("Alex"));
    }

    @Test
    public void commandAnswersTheAskerAlone() throws Exception {
        start("key: 8ball\nmessages:\n- Sure, %p.\n");
        server.line("cmd Steve ask8ball will it rain");
        server.line("cmd Alex ask8ball");
        server.line("wait 10");
        assertEquals(WHISPER + "Sure, Steve.", lastTo("Steve"));
        // Alex asked nothing, so his reply is the blue info line.
        assertEquals(ChatColor.DARK_GRAY + "[Ask8Ball] " + ChatColor.BLUE + "by someauthor. www.plugin-site.example.", lastTo("Alex"));
        server.line("cmd Steve ask8ball am i gay?");
        server.line("wait 10");
        assertEquals(WHISPER + "Yes, but thats OK.", lastTo("Steve"));
        // This edit also switches the language to svenska, which the chat question after the
        // reload checks.
        Files.writeString(CONFIG, "key: 8ball\nlanguageOfStaticMessages: svenska\nmessages:\n- Edited.\n");
        server.line("cmd Steve ask8ball can you please reload");
        server.line("wait 10");
        assertEquals(WHISPER + "Yeah fine. Reloading.", lastTo("Steve"));
        server.line("cmd Steve ask8ball will it rain");
        server.line("wait 10");
        assertEquals(WHISPER + "Edited.", lastTo("Steve"));
        server.line("chat Steve 8ball ar jag bog");
        server.line("wait 10");
        // Chat answers reach everyone, the asker included.
        assertEquals(ChatColor.AQUA + "Ja, men det är okej.", lastTo("Steve"));
        // Alex has the info line, the Swedish chat echo and its answer, and none of the private
        // answers.
        assertEquals(3, server.player("Alex").received.size());
        server.line("cmd console ask8ball will it rain");
        // The console is refused at once, with no wait, through its "[to console] " print.
        assertEquals("[to console] Only Players can use this!", server.printed.get(server.printed.size() - 1));
    }

    @Test
    public void enableWritesDefaultsAndKeepsWhatItHad() throws Exception {
        start("key: 8ball\nlanguageOfStaticMessages: klingon\n");
        String config = Files.readString(CONFIG);
        // The unknown klingon is expected to be written back as english, after which the English
        // fixed questions apply again.
        assertTrue(config, config.contains("key: 8ball") && config.contains("languageOfStaticMessages: english") && config.contains("- The answer is obvious, %p."));
        server.line("chat Steve 8ball am i gay");
        server.line("wait 10");
        assertEquals(ChatColor.AQUA + "Yes, but thats OK.", lastTo("Alex"));
    }
}
