/*
 * Models the two kinds of entries allowed in a food's effect list: a single effect with its own
 * chance, or a pool from which a random number of distinct effects is drawn.
 */
package io.github.elvitec.fafhungeroverhaul.config;

import java.util.List;

import net.minecraft.class_2960;

public sealed interface FoodEffectSource permits FoodEffectSource.Effect, FoodEffectSource.Pool {
    record Effect(
            class_2960 effectId,
            int duration,
            int amplifier,
            boolean ambient,
            boolean showParticles,
            boolean showIcon,
            float chance) implements FoodEffectSource {
    }

    record Pool(int minRolls, int maxRolls, List<Effect> effects) implements FoodEffectSource {
        public Pool {
            effects = List.copyOf(effects);
        }
    }
}
