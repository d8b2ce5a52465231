/*
 * Clamps food data and reshapes natural regeneration. Both setter arguments and values loaded from
 * a tag are clamped, so food stays within 0 to 20 and saturation never exceeds food. In
 * method_7588 three constants are replaced: the saturation heal becomes unreachable, the threshold
 * 18 drops to 10, and the interval is recomputed from food and REGEN_RATE.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import io.github.elvitec.fafhungeroverhaul.registry.ModAttributes;

import net.minecraft.class_1657;
import net.minecraft.class_1702;
import net.minecraft.class_2487;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1702.class)
public abstract class FoodDataMixin {
    @Shadow private int field_7756;

    @Shadow private float field_7753;

    @ModifyVariable(method = "method_7580", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int fafHungerOverhaul$capFoodLevel(int foodLevel) {
        return class_3532.method_15340(foodLevel, 0, 20);
    }

    @ModifyVariable(method = "method_7581", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float fafHungerOverhaul$capSaturation(float saturation) {
        // Saturation is bounded by the food level stored at the time of the call, itself capped at
        // 20. For example, food 6 and saturation 9.5 stores 6.0.
        return class_3532.method_15363(saturation, 0.0f, Math.min(this.field_7756, 20));
    }

    @Inject(method = "method_7584", at = @At("TAIL"))
    private void fafHungerOverhaul$capLoadedFoodData(class_2487 tag, CallbackInfo ci) {
        this.field_7756 = class_3532.method_15340(this.field_7756, 0, 20);
        // This must come after the food clamp so saturation is bounded by the corrected value.
        this.field_7753 = class_3532.method_15363(this.field_7753, 0.0f, this.field_7756);
    }

    // A full food bar can never reach 21, so the fast saturation-based healing never triggers
    @ModifyConstant(method = "method_7588", constant = @Constant(intValue = 20, ordinal = 0), require = 0)
    private int fafHungerOverhaul$disableSaturationRegeneration(int original) {
        return 21;
    }

    @ModifyConstant(method = "method_7588", constant = @Constant(intValue = 18, ordinal = 0), require = 0)
    private int fafHungerOverhaul$lowerRegenerationThreshold(int original) {
        // Lowering 18 to 10 matches the early return in the interval method, which blocks this
        // healing below 10 food.
        return 10;
    }

    // Natural regeneration gets slower the emptier the food bar and scales with the regen rate attribute
    @ModifyConstant(method = "method_7588", constant = @Constant(intValue = 80, ordinal = 0), require = 0)
    private int fafHungerOverhaul$scaleNaturalRegenerationInterval(int original, class_1657 player) {
        // Below 10 food the interval becomes Integer.MAX_VALUE, so this healing path practically
        // never fires.
        if (this.field_7756 < 10) {
            return Integer.MAX_VALUE;
        }

        double hungerMultiplier = this.field_7756 / 20.0;
        double regenRate = player.method_45325(ModAttributes.REGEN_RATE);
        // At food 16 and rate 1.0, the rate is 0.8 × 1.0 × 0.5 = 0.4, so 80 becomes ceil(80 / 0.4)
        // = 200. At food 20 and rate 2.0 it stays 80.
        double effectiveRate = hungerMultiplier * regenRate * 0.5;
        // A REGEN_RATE of 0, which the attribute range allows, would otherwise divide by zero.
        if (!Double.isFinite(effectiveRate) || effectiveRate <= 0.0) {
            return Integer.MAX_VALUE;
        }

        double interval = Math.ceil(original / effectiveRate);
        // The interval is kept between 1 and the int range before the cast. At rate 1024 and food
        // 20, ceil(80 / 512) gives 1.
        return (int) class_3532.method_15350(interval, 1.0, Integer.MAX_VALUE);
    }
}
