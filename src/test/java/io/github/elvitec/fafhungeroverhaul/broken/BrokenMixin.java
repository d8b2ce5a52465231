package io.github.elvitec.fafhungeroverhaul.broken;

import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A mixin whose target method does not exist, for the mod that ServerStartTest puts beside this one.
 */
@Mixin(class_1702.class)
abstract class BrokenMixin {
    @Inject(method = "noSuchMethod", at = @At("HEAD"))
    private void broken(CallbackInfo ci) {
    }
}
