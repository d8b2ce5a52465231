/*
 * Starts the game once in an empty temporary folder. It then checks that the config file written
 * there matches the bundled default resource byte for byte, and that no food dump file is created
 * on that first start.
 */
package io.github.elvitec.fafhungeroverhaul;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Loader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultConfigTest {
    @TempDir
    static Path game;

    @Test
    void firstStartWritesTheBundledDefaultAndNoDump() throws Exception {
        Loader.start(game);
        try (InputStream bundled = getClass().getResourceAsStream("/faf_hunger_overhaul-default.json")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(game.resolve("config/faf_hunger_overhaul.json")));
        }
        assertFalse(Files.exists(game.resolve("config/faf_hunger_overhaul_food_dump.json")));
    }
}
