/*
 * Runs the mod's setup in a fixed order: ModAttributes.init first, then FoodOverrideConfig.load
 * reads the food override file.
 */
package io.github.elvitec.fafhungeroverhaul;

import io.github.elvitec.fafhungeroverhaul.config.FoodOverrideConfig;
import io.github.elvitec.fafhungeroverhaul.registry.ModAttributes;

public final class HungerOverhaul {
    public static final String MOD_ID = "faf_hunger_overhaul";

    public static void init() {
        ModAttributes.init();
        FoodOverrideConfig.load();
    }
}
