/*
 * Hands the item stack and the entity to FoodOverrideConfig.applyEffectPools each time
 * class_1309's three-argument method_18866 reaches its final return.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import io.github.elvitec.fafhungeroverhaul.config.FoodOverrideConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    /**
     * TAIL injects only before the method's last return, so a call that leaves through an earlier
     * return skips the effect pools.
     */
    @Inject(method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_4174;)Lnet/minecraft/class_1799;", at = @At("TAIL"))
    private void fafHungerOverhaul$applyEffectPools(class_1937 level, class_1799 stack, class_4174 properties, CallbackInfoReturnable<class_1799> cir) {
        FoodOverrideConfig.applyEffectPools(stack, (class_1309) (Object) this);
    }
}
