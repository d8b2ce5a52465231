/*
 * Writes a config that gives the apple two effect pools and starts the game once. It then drives
 * new players through eating, ticking, damage and attribute calls and checks the results: pool
 * rolls, capped food and saturation, regeneration timing, no starvation damage, a shared eating
 * cooldown, low-hunger effects on the server side only, sprinting at food zero and addAttribute.
 * Each test builds its own players through player(), so only the config and the start are shared
 * between tests.
 */
package io.github.elvitec.fafhungeroverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.elvitec.fafhungeroverhaul.attribute.AttributeMapExtension;
import io.github.elvitec.fafhungeroverhaul.registry.ModAttributes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5131;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_8110;
import net.minecraft.class_8111;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One start on the client, then players of the stand-in game, on the server side unless said otherwise.
 */
class PlayTest {
    /**
     * The three effects the first test counts as the first pool's. Each eat must leave two or
     * three of them on the player.
     */
    static final List<class_6880<class_1291>> POOL = List.of(class_1294.field_5904, class_1294.field_5911, class_1294.field_5901);

    @TempDir
    static Path game;

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(game.resolve("config"));
        // The first pool rolls two to three of its three effects. The second pool's only effect
        // has a chance of 0.
        Files.writeString(game.resolve("config/faf_hunger_overhaul.json"), """
                {"foods": {"minecraft:apple": {"effects": [
                  {"pool": {"minRolls": 2, "maxRolls": 3, "effects": [
                    {"effect": "minecraft:speed"}, {"effect": "minecraft:weakness"}, {"effect": "minecraft:mining_fatigue"}]}},
                  {"pool": {"effects": [{"effect": "minecraft:regeneration", "chance": 0}]}}]}}}""");
        // Comes after the config is written, because the start reads the config file it finds
        // there.
        Loader.start(game);
    }

    /**
     * Built with false, as opposed to the true that lowHungerKeepsEffectsGoingOnTheServerSideOnly
     * uses for its client player.
     */
    static class_1657 player() {
        return new class_1657(new class_1937(false));
    }

    static void eat(class_1657 player, class_1792 item) {
        // Passes the item's own default food component, which is the component the config
        // overrides rewrite during the start.
        player.method_18866(player.method_37908(), new class_1799(item), item.method_57347().method_57829(class_9334.field_50075));
    }

    @Test
    void eatingRollsDistinctPoolEffectsWithTheirChance() {
        Set<Long> rollCounts = new HashSet<>();
        // 200 new players make it near certain that both roll counts show up if both are possible.
        for (int i = 0; i < 200; i++) {
            class_1657 player = player();
            eat(player, class_1802.field_8279);
            long rolled = POOL.stream().filter(effect -> player.method_6112(effect) != null).count();
            assertTrue(rolled >= 2 && rolled <= 3, "rolled " + rolled);
            rollCounts.add(rolled);
            assertNull(player.method_6112(class_1294.field_5924));
        }
        // Both 2 and 3 must occur. Rolls that always stop at minRolls, or always reach maxRolls,
        // fail here.
        assertEquals(Set.of(2L, 3L), rollCounts);
    }

    @Test
    void foodLevelAndSaturationAreCappedWhenSetAndLoaded() {
        class_1702 food = player().method_7344();
        // 25 reads back as 20 and -3 as 0, so the food level is clamped to the range 0 to 20.
        food.method_7580(25);
        assertEquals(20, food.method_7586());
        food.method_7580(-3);
        assertEquals(0, food.method_7586());
        food.method_7580(14);
        // With food at 14, a saturation of 18 reads back as 14. Saturation is capped at the
        // current food level, not at 20.
        food.method_7581(18.0F);
        assertEquals(14.0F, food.method_7589());
        class_2487 tag = new class_2487();
        tag.method_10569("foodLevel", 30);
        tag.method_10548("foodSaturationLevel", 25.0F);
        // Loading from a tag caps the values too: a food level of 30 becomes 20, and saturation 25
        // becomes 20, the loaded food level.
        food.method_7584(tag);
        assertEquals(20, food.method_7586());
        assertEquals(20.0F, food.method_7589());
    }

    static void tick(class_1657 player, int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            player.method_5773();
        }
    }

    /**
     * The tick at which a player with half health first heals, or -1 when not within 1000 ticks.
     */
    static int ticksToHeal(int foodLevel, double regenRate) {
        class_1657 player = player();
        // Sets the rate on the player's REGEN_RATE attribute before the first tick, so each call
        // measures only the given rate.
        player.method_6127().method_45329(ModAttributes.REGEN_RATE).method_6192(regenRate);
        player.method_7344().method_7580(foodLevel);
        // Half of the 20 health that a new player still has in playersTakeNoStarvationDamage. Any
        // rise above 10 counts as the first heal.
        player.method_6033(10.0F);
        for (int tick = 1; tick <= 1000; tick++) {
            player.method_5773();
            if (player.method_6032() > 10.0F) {
                return tick;
            }
        }
        return -1;
    }

    @Test
    void naturalRegenerationStartsAtFoodTenAndScalesWithFoodAndRegenRate() {
        // At food 20 and rate 1, the first heal comes at tick 160. Rate 2 halves this to 80, and
        // food 10 doubles it to 320. Food 9 and rate 0 never heal within 1000 ticks, so
        // regeneration needs food of at least 10 and a rate above 0.
        assertEquals(160, ticksToHeal(20, 1.0));
        assertEquals(80, ticksToHeal(20, 2.0));
        assertEquals(320, ticksToHeal(10, 1.0));
        assertEquals(-1, ticksToHeal(9, 1.0));
        assertEquals(-1, ticksToHeal(20, 0.0));
    }

    @Test
    void playersTakeNoStarvationDamage() {
        class_1657 player = player();
        player.method_7344().method_7580(0);
        // 400 ticks at food 0 take no health.
        tick(player, 400);
        assertEquals(20.0F, player.method_6032());
        class_5321<class_8110> fall = new class_5321<>(class_2960.method_12829("damage_type"), class_2960.method_12829("fall"));
        // A fall source still deals damage, so damage works in general. The second source is
        // refused, and health ends at 19, one point below 20, from the fall alone.
        assertTrue(player.method_5643(new class_1282(fall), 1.0F));
        assertFalse(player.method_5643(new class_1282(class_8111.field_42343), 1.0F));
        assertEquals(19.0F, player.method_6032());
    }

    @Test
    void eatingPutsEveryFoodOnCooldownFor120Ticks() {
        class_1657 player = player();
        // Eating one food puts all three listed foods on cooldown, not just the one eaten. The
        // item checked next, which has no food component in StartTest, stays free.
        eat(player, class_1802.field_8229);
        for (class_1792 food : List.of(class_1802.field_8279, class_1802.field_8229, class_1802.field_8463)) {
            assertTrue(player.method_7357().method_7904(food));
        }
        assertFalse(player.method_7357().method_7904(class_1802.field_8600));
        // The cooldown still holds after 119 ticks and is gone after the 120th tick, which pins
        // its length at exactly 120.
        tick(player, 119);
        assertTrue(player.method_7357().method_7904(class_1802.field_8279));
        player.method_5773();
        assertFalse(player.method_7357().method_7904(class_1802.field_8279));
    }

    @Test
    void lowHungerKeepsEffectsGoingOnTheServerSideOnly() {
        class_1657 player = player();
        // At food 6, 100 ticks bring one effect but not the other. Dropping to food 0 adds the
        // second within one tick. A player in a world built with true gets no effect even at food
        // 0.
        player.method_7344().method_7580(6);
        tick(player, 100);
        assertNotNull(player.method_6112(class_1294.field_5911));
        assertNull(player.method_6112(class_1294.field_5901));
        player.method_7344().method_7580(0);
        player.method_5773();
        assertNotNull(player.method_6112(class_1294.field_5901));
        class_1657 clientPlayer = new class_1657(new class_1937(true));
        clientPlayer.method_7344().method_7580(0);
        clientPlayer.method_5773();
        assertNull(clientPlayer.method_6112(class_1294.field_5911));
    }

    @Test
    void theClientPlayerSprintsAtFoodZero() {
        class_746 player = new class_746(new class_1937(true));
        player.method_7344().method_7580(0);
        assertTrue(player.method_46743());
    }

    @Test
    void addAttributeAddsAMissingAttributeAndKeepsAnExistingOne() {
        class_5131 attributes = player().method_6127();
        class_1324 regenRate = attributes.method_45329(ModAttributes.REGEN_RATE);
        // An attribute the map never had, with a default of 3.0 and a range of 0 to 10. Reading
        // back 3.0 shows it was added with its default.
        class_6880<class_1320> missing = new class_6880.class_6883<>(new class_1329("attribute.name.test", 3.0, 0.0, 10.0));
        ((AttributeMapExtension) attributes).fafHungerOverhaul$addAttribute(missing);
        ((AttributeMapExtension) attributes).fafHungerOverhaul$addAttribute(ModAttributes.REGEN_RATE);
        assertEquals(3.0, attributes.method_26852(missing));
        // Adding REGEN_RATE a second time must keep the same instance, so values already set on it
        // survive.
        assertSame(regenRate, attributes.method_45329(ModAttributes.REGEN_RATE));
    }
}
