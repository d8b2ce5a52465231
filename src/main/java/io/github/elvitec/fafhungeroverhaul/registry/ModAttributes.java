/*
 * Declares the regen_rate attribute through an Architectury DeferredRegister. The entry is only
 * submitted once init calls ATTRIBUTES.register(). FoodDataMixin reads REGEN_RATE to scale the
 * regeneration interval.
 */
package io.github.elvitec.fafhungeroverhaul.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import io.github.elvitec.fafhungeroverhaul.HungerOverhaul;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_7924;

public final class ModAttributes {
    private static final DeferredRegister<class_1320> ATTRIBUTES = DeferredRegister.create(
            HungerOverhaul.MOD_ID,
            class_7924.field_41251
    );

    public static final RegistrySupplier<class_1320> REGEN_RATE = ATTRIBUTES.register(
            "regen_rate",
            () -> new class_1329("attribute.name.faf_hunger_overhaul.regen_rate", 1.0, 0.0, 1024.0)
                    .method_26829(true)
    );

    private ModAttributes() {
    }

    public static void init() {
        ATTRIBUTES.register();
    }
}
