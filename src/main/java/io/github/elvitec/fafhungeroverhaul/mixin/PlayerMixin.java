/*
 * Adds ModAttributes.REGEN_RATE to what method_26956 returns, forces method_5679 to true for
 * starvation damage, and puts items with class_9334.field_50075 on cooldown after method_18866. On
 * server-side ticks it keeps low-food effects topped up. The hooks share no state, and the tick
 * hook calls maintainEffect once for each effect whose threshold is met.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import io.github.elvitec.fafhungeroverhaul.registry.ModAttributes;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_4174;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerMixin {

    @Inject(method = "method_26956", at = @At("RETURN"))
    private static void fafHungerOverhaul$addRegenRateAttribute(CallbackInfoReturnable<class_5132.class_5133> cir) {
        // RETURN lets the original method run to completion first, and REGEN_RATE is then added to
        // the value it returns.
        cir.getReturnValue().method_26867(ModAttributes.REGEN_RATE);
    }

    /**
     * cancellable = true is needed for the setReturnValue call below, because Mixin throws on
     * setReturnValue otherwise.
     */
    @Inject(method = "method_5679", at = @At("RETURN"), cancellable = true)
    private void fafHungerOverhaul$disableStarvationDamage(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
        // Only a false result is changed, and only for starvation damage; a true result is never
        // turned false.
        if (!cir.getReturnValue() && source.method_49708(class_8111.field_42343)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_18866(Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;Lnet/minecraft/class_4174;)Lnet/minecraft/class_1799;", at = @At("RETURN"))
    private void fafHungerOverhaul$applyFoodCooldown(class_1937 level, class_1799 stack, class_4174 properties, CallbackInfoReturnable<class_1799> cir) {
        class_1657 player = (class_1657) (Object) this;
        // After eating, put every food item on cooldown
        for (class_1792 item : class_7923.field_41178) {
            if (((ItemAccessor) item).fafHungerOverhaul$getComponents().method_57832(class_9334.field_50075)) {
                // 6 * 20 is 120 ticks, which is six seconds at 20 ticks per second.
                player.method_7357().method_7906(item, 6 * 20);
            }
        }
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void fafHungerOverhaul$applyLowHungerEffects(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Nothing is applied on the client side.
        if (player.method_37908().field_9236) {
            return;
        }
        int foodLevel = player.method_7344().method_7586();
        // Worked case: a food level of 6 gets only field_5911, while a food level of 0 passes both
        // tests and gets field_5911 and field_5901.
        if (foodLevel <= 6) {
            fafHungerOverhaul$maintainEffect(player, class_1294.field_5911);
        }
        if (foodLevel == 0) {
            fafHungerOverhaul$maintainEffect(player, class_1294.field_5901);
        }
    }

    @Unique
    private static void fafHungerOverhaul$maintainEffect(class_1657 player, class_6880<class_1291> effect) {
        class_1293 current = player.method_6112(effect);
        // Reapplied when absent, or when its amplifier is 0 and 5 or fewer ticks are left; an
        // instance with a nonzero amplifier is left alone.
        if (current == null || (current.method_5578() == 0 && current.method_5584() <= 5)) {
            player.method_6092(new class_1293(effect, 10, 0, false, false, true));
        }
    }
}
