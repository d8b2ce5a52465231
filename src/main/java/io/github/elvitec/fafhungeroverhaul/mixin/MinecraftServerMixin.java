/*
 * Calls FoodOverrideConfig.dumpFoodsIfEnabled at the start of MinecraftServer's method_29741,
 * before any of that method's own code runs; whether anything is dumped is decided inside that
 * call.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import io.github.elvitec.fafhungeroverhaul.config.FoodOverrideConfig;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    @Inject(method = "method_29741", at = @At("HEAD"))
    private void fafHungerOverhaul$dumpFoods(CallbackInfo ci) {
        FoodOverrideConfig.dumpFoodsIfEnabled();
    }
}
