/*
 * Drives the BlazeGun plugin through the Server class: start writes plugins/BlazeGun/config.yml,
 * loads the plugin from target/classes and joins Steve, and the tests then send clicks, held items
 * and waits. Only the world's printed lines are checked.
 */
package org.sydavex.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.Test;

public class BlazeGunTest {
    private static final Path CONFIG = Path.of("plugins/BlazeGun/config.yml");
    private Server server;

    private void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, config);
        server = new Server();
        server.load(new File("target/classes"));
        server.line("join Steve");
    }

    /**
     * Keeps the world's lines and strips the eight-character "[world] " prefix from each.
     */
    private List<String> world() {
        return server.printed.stream().filter(line -> line.startsWith("[world]")).map(line -> line.substring(8))
                .collect(Collectors.toList());
    }

    @Test
    public void blazeRodFiresABlockThatFliesAndExplodes() throws Exception {
        start("maxRange: 20\nspeedInBlocksPerCycle: 5\n");
        server.line("click Steve RIGHT_CLICK_AIR");
        server.line("hold Steve BLAZE_ROD");
        server.line("click Steve RIGHT_CLICK_BLOCK");
        server.line("click Steve LEFT_CLICK_AIR");
        server.line("wait 20");
        // Nothing fires without a blaze rod in hand, nor on RIGHT_CLICK_BLOCK or LEFT_CLICK_AIR
        // with one.
        assertEquals(List.of(), world());
        server.line("click Steve RIGHT_CLICK_AIR");
        server.line("wait 30");
        // With speedInBlocksPerCycle 5 the glowstone steps from x 1 to 6, 11 and 16, clearing each
        // old block; one more step would reach 21, past maxRange 20.
        assertEquals(List.of("block 1,64,0 GLOWSTONE", "block 1,64,0 AIR", "block 6,64,0 GLOWSTONE", "block 6,64,0 AIR",
                "block 11,64,0 GLOWSTONE", "block 11,64,0 AIR", "block 16,64,0 GLOWSTONE"), world());
        server.line("wait 100");
        // The explosion is expected at maxRange, x 20, with power 8.0 matching the default
        // explosionRadius of 8, and block 16 is cleared twice.
        assertEquals(List.of("explosion at 20,64,0 power 8.0", "block 16,64,0 AIR", "block 16,64,0 AIR"),
                world().subList(7, world().size()));
    }

    @Test
    public void enableWritesTheDefaultsItLacked() throws Exception {
        start("maxRange: 20\n");
        String config = Files.readString(CONFIG);
        // Only maxRange was given, so the other four keys must have been added with these values.
        for (String line : new String[] { "maxRange: 20", "decimalMaterialID: 89", "smoothnessInTicks: 10",
                "speedInBlocksPerCycle: 7", "explosionRadius: 8" }) {
            assertTrue(config, config.contains(line));
        }
    }
}
