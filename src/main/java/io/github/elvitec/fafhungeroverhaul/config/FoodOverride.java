/*
 * A null hunger or saturation keeps the food's value, and effects is copied into an unmodifiable
 * list.
 */
package io.github.elvitec.fafhungeroverhaul.config;

import java.util.List;

public record FoodOverride(Integer hunger, Float saturation, boolean replacesEffects, List<FoodEffectSource> effects) {
    public FoodOverride {
        effects = List.copyOf(effects);
    }
}
