/*
 * Keeps food overrides registered from code in a concurrent map keyed by food ID, so registrations
 * and lookups may run on different threads. A later registration for the same ID replaces the
 * earlier one. registerIfModLoaded skips registration unless the mod is loaded or is minecraft.
 * The effect and pool helpers only build records for an override's effect list, and
 * FoodOverrideConfig reads overrides back through getCodeOverride, where config file values win.
 */
package io.github.elvitec.fafhungeroverhaul.api;

import dev.architectury.platform.Platform;

import io.github.elvitec.fafhungeroverhaul.config.FoodEffectSource;
import io.github.elvitec.fafhungeroverhaul.config.FoodOverride;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public final class FoodOverhaulApi {
    private static final Map<class_2960, FoodOverride> CODE_OVERRIDES = new ConcurrentHashMap<>();

    private FoodOverhaulApi() {
    }

    public static void register(class_2960 foodId, FoodOverride override) {
        // A null argument throws NullPointerException before the map is touched.
        CODE_OVERRIDES.put(Objects.requireNonNull(foodId), Objects.requireNonNull(override));
    }

    /**
     * A null hunger or saturation keeps the food's own value, and FoodOverride copies effects, so
     * effects must not be null.
     */
    public static void register(
            class_2960 foodId,
            Integer hunger,
            Float saturation,
            boolean replacesEffects,
            List<FoodEffectSource> effects) {
        register(foodId, new FoodOverride(hunger, saturation, replacesEffects, effects));
    }

    public static void registerIfModLoaded(String modId, class_2960 foodId, FoodOverride override) {
        // minecraft counts as always present, so vanilla foods register without a platform check.
        if ("minecraft".equals(modId) || Platform.isModLoaded(modId)) {
            register(foodId, override);
        }
    }

    public static FoodEffectSource.Effect effect(
            class_2960 effectId,
            int duration,
            int amplifier,
            boolean ambient,
            boolean showParticles,
            boolean showIcon,
            float chance) {
        return new FoodEffectSource.Effect(effectId, duration, amplifier, ambient, showParticles, showIcon, chance);
    }

    public static FoodEffectSource.Pool pool(int minRolls, int maxRolls, List<FoodEffectSource.Effect> effects) {
        return new FoodEffectSource.Pool(minRolls, maxRolls, effects);
    }

    /**
     * Returns null when nothing was registered for the ID.
     */
    public static FoodOverride getCodeOverride(class_2960 foodId) {
        return CODE_OVERRIDES.get(foodId);
    }
}
