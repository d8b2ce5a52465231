/*
 * Patches class_746 so the sprint food check in method_46743 compares against -1.0f instead of
 * 6.0f.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_746.class)
public abstract class LocalPlayerMixin {
    // Sprinting is allowed at any food level
    @ModifyConstant(method = "method_46743", constant = @Constant(floatValue = 6.0f, ordinal = 0), require = 0)
    private float fafHungerOverhaul$removeSprintHungerThreshold(float original) {
        // Food is clamped to at least 0, so any level passes a -1 threshold. With require = 0, a
        // missing constant leaves the game unpatched instead of failing.
        return -1.0f;
    }
}
