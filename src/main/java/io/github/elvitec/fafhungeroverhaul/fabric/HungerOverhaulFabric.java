/*
 * Runs the shared HungerOverhaul.init() and then hooks Fabric's default item component event.
 * Every item that carries the class_9334.field_50075 component has that value passed through
 * FoodOverrideConfig.applyFoodProperties.
 */
package io.github.elvitec.fafhungeroverhaul.fabric;

import io.github.elvitec.fafhungeroverhaul.HungerOverhaul;
import io.github.elvitec.fafhungeroverhaul.config.FoodOverrideConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_4174;
import net.minecraft.class_9334;

public final class HungerOverhaulFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        HungerOverhaul.init();
        // Rewrites the default food component of every food item according to the override config
        DefaultItemComponentEvents.MODIFY.register(context -> context.modify(
                item -> item.method_57347().method_57832(class_9334.field_50075),
                (builder, item) -> {
                    class_4174 original = item.method_57347().method_57829(class_9334.field_50075);
                    class_4174 modified = FoodOverrideConfig.applyFoodProperties(item, original);
                    // The builder is only written when the config produced a different value. The
                    // reference check skips equals when applyFoodProperties hands back the same
                    // object.
                    if (modified != original && !modified.equals(original)) {
                        builder.method_57840(class_9334.field_50075, modified);
                    }
                }
        ));
    }
}
