/*
 * Writes a config and registers a code override for bread, then starts the game once and checks
 * the results. The entrypoints and mixins must have run, and the regen rate attribute must be
 * registered with its bounds. The existing config must be left unchanged, the overrides must have
 * rewritten the default food components, and config fields must beat code fields. The food dump
 * must have been written. The code override is registered before Loader.start so that it is in
 * place when the start rewrites the food components.
 */
package io.github.elvitec.fafhungeroverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.elvitec.fafhungeroverhaul.api.FoodOverhaulApi;
import io.github.elvitec.fafhungeroverhaul.attribute.AttributeMapExtension;
import io.github.elvitec.fafhungeroverhaul.config.FoodOverride;
import io.github.elvitec.fafhungeroverhaul.registry.ModAttributes;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_4174;
import net.minecraft.class_7923;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One start on the client, with an existing config and a code override.
 */
class StartTest {
    /**
     * othermod is not among the loaded mods, so the golden apple entry that requires it must be
     * skipped. The othermod:pie entry has a negative hunger, yet the start succeeds.
     */
    static final String CONFIG = """
            {"dumpFoods": true, "foods": {
              "minecraft:apple": {"hunger": 9},
              "minecraft:bread": {"saturation": 9.5},
              "minecraft:golden_apple": {"requiredMod": "othermod", "hunger": 1},
              "othermod:pie": {"hunger": -5}}}""";

    @TempDir
    static Path game;
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/faf_hunger_overhaul.json"), CONFIG);
        // The code gives bread hunger 7 and saturation 1.0. The config gives only saturation 9.5,
        // so merging field by field leaves hunger 7 and saturation 9.5.
        FoodOverhaulApi.register(class_2960.method_12829("bread"), new FoodOverride(7, 1.0F, false, List.of()));
        server = Loader.start(game);
    }

    static class_4174 food(class_1792 item) {
        return item.method_57347().method_57829(class_9334.field_50075);
    }

    @Test
    void startRunsTheEntrypointsWithTheMixinsApplied() {
        assertTrue(server.method_3806());
        assertInstanceOf(AttributeMapExtension.class, new class_1657(new class_1937(false)).method_6127());
    }

    @Test
    void regenRateIsRegisteredAndEveryPlayerHasIt() {
        // Looked up in the registry by its id, it must be the very object that
        // ModAttributes.REGEN_RATE holds.
        class_1320 regenRate = class_7923.field_41190.method_10223(new class_2960("faf_hunger_overhaul", "regen_rate"));
        assertSame(ModAttributes.REGEN_RATE.comp_349(), regenRate);
        // The default is 1.0, and method_6165 maps -1.0 to 0.0 and 5000.0 to 1024.0, so the range
        // is 0 to 1024.
        assertEquals(1.0, regenRate.method_6169());
        assertEquals(0.0, regenRate.method_6165(-1.0));
        assertEquals(1024.0, regenRate.method_6165(5000.0));
        assertTrue(regenRate.method_6168());
        assertEquals(1.0, new class_1657(new class_1937(false)).method_45325(ModAttributes.REGEN_RATE));
    }

    @Test
    void anExistingConfigIsKept() throws IOException {
        // Compared as text, so the start must leave even the config's formatting and key order
        // unchanged.
        assertEquals(CONFIG, Files.readString(game.resolve("config/faf_hunger_overhaul.json")));
    }

    @Test
    void overridesRewriteFoodsAndSkipEntriesOfModsNotLoaded() {
        class_4174 apple = food(class_1802.field_8279);
        // The apple's entry in CONFIG gives only hunger, so the saturation of 2.4 and the true
        // flag come from outside that entry.
        assertEquals(9, apple.comp_2491());
        assertEquals(2.4F, apple.comp_2492(), 1e-6F);
        assertTrue(apple.comp_2493());
        class_4174 goldenApple = food(class_1802.field_8463);
        // The golden apple keeps hunger 4 and its one effect, because its entry with hunger 1 is
        // skipped.
        assertEquals(4, goldenApple.comp_2491());
        assertEquals(1, goldenApple.comp_2495().size());
        assertTrue(goldenApple.comp_2493());
        // An item with no food component gets none from the overrides.
        assertNull(food(class_1802.field_8600));
    }

    @Test
    void configValuesWinOverCodeValuesFieldByField() {
        class_4174 bread = food(class_1802.field_8229);
        assertEquals(7, bread.comp_2491());
        assertEquals(9.5F, bread.comp_2492());
        // For a mod that is not loaded, registerIfModLoaded stores nothing, so getCodeOverride
        // returns null.
        FoodOverhaulApi.registerIfModLoaded("othermod", class_2960.method_12829("stick"), new FoodOverride(1, null, false, List.of()));
        assertNull(FoodOverhaulApi.getCodeOverride(class_2960.method_12829("stick")));
    }

    @Test
    void serverStartDumpsEveryFoodInTheConfigLayout() throws IOException {
        JsonObject dump = JsonParser.parseString(Files.readString(game.resolve("config/faf_hunger_overhaul_food_dump.json"))).getAsJsonObject();
        assertFalse(dump.get("dumpFoods").getAsBoolean());
        JsonObject foods = dump.getAsJsonObject("foods");
        // The three keys are every food the game has. othermod:pie, an entry for a mod that is not
        // loaded, is absent. The apple shows the overridden hunger of 9.
        assertEquals(Set.of("minecraft:apple", "minecraft:bread", "minecraft:golden_apple"), foods.keySet());
        assertEquals(9, foods.getAsJsonObject("minecraft:apple").get("hunger").getAsInt());
        JsonObject effect = foods.getAsJsonObject("minecraft:golden_apple").getAsJsonArray("effects").get(0).getAsJsonObject();
        assertEquals("minecraft:regeneration", effect.get("effect").getAsString());
    }
}
