/*
 * Accessor mixin that exposes class_1792's private field_49263 through
 * fafHungerOverhaul$getComponents without reflection.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import net.minecraft.class_1792;
import net.minecraft.class_9323;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1792.class)
public interface ItemAccessor {
    @Accessor("field_49263")
    class_9323 fafHungerOverhaul$getComponents();
}
