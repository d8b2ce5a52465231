/*
 * Checks two failure paths for the config. A config that cannot be parsed makes Loader.start throw
 * an IllegalStateException whose cause is Gson's JsonSyntaxException. Each config in a list of
 * well-formed but invalid ones makes FoodOverrideConfig.load throw an IllegalStateException. Both
 * parts write the same file inside one temporary game folder shared by the class, so each case
 * replaces the config left by the one before.
 */
package io.github.elvitec.fafhungeroverhaul;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonSyntaxException;

import io.github.elvitec.fafhungeroverhaul.config.FoodOverrideConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.Loader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * A start with a broken config, then the parser's error paths, with configs in the lenient JSON that
 * the mod reads.
 */
class BrokenConfigTest {
    @TempDir
    static Path game;

    static void write(String config) throws IOException {
        // The temporary folder starts empty, so the config folder is created first. writeString
        // then replaces any config an earlier case wrote.
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/faf_hunger_overhaul.json"), config);
    }

    static IllegalStateException startFailure;

    @BeforeAll
    static void startWithABrokenConfig() throws IOException {
        // The object is left unclosed, so reading fails before any value is checked. This is why
        // the cause asserted below is a JsonSyntaxException.
        write("{'foods': {");
        startFailure = assertThrows(IllegalStateException.class, () -> Loader.start(game));
    }

    @Test
    void aBrokenConfigStopsTheStart() {
        assertInstanceOf(JsonSyntaxException.class, startFailure.getCause());
    }

    /**
     * Each string is readable JSON that breaks one rule. Examples are the wrong top-level shape, a
     * key with a capital letter or '!', a negative hunger or saturation, a duration of 0, an
     * amplifier of 256, a chance of 1.5, an empty pool, minRolls of 0 and maxRolls of 2 with one
     * effect.
     */
    @ParameterizedTest
    @ValueSource(strings = {
        "[]",
        "{'foods': []}",
        "{'foods': {'Apple!': {}}}",
        "{'foods': {'apple': 4}}",
        "{'foods': {'apple': {'hunger': -1}}}",
        "{'foods': {'apple': {'saturation': -0.5}}}",
        "{'foods': {'apple': {'effects': {}}}}",
        "{'foods': {'apple': {'effects': [1]}}}",
        "{'foods': {'apple': {'effects': [{}]}}}",
        "{'foods': {'apple': {'effects': [{'effect': 'speed', 'pool': {}}]}}}",
        "{'foods': {'apple': {'effects': [{'effect': 'Speed'}]}}}",
        "{'foods': {'apple': {'effects': [{'effect': 'speed', 'duration': 0}]}}}",
        "{'foods': {'apple': {'effects': [{'effect': 'speed', 'amplifier': 256}]}}}",
        "{'foods': {'apple': {'effects': [{'effect': 'speed', 'chance': 1.5}]}}}",
        "{'foods': {'apple': {'effects': [{'pool': {'effects': []}}]}}}",
        "{'foods': {'apple': {'effects': [{'pool': {'minRolls': 0, 'effects': [{'effect': 'speed'}]}}]}}}",
        "{'foods': {'apple': {'effects': [{'pool': {'maxRolls': 2, 'effects': [{'effect': 'speed'}]}}]}}}",
    })
    void theParserRejects(String config) throws IOException {
        write(config);
        assertThrows(IllegalStateException.class, FoodOverrideConfig::load);
    }
}
