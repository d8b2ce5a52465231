/*
 * Adds attribute instances to an already built class_5131 after construction.
 * fafHungerOverhaul$addAttribute stores a new class_1324 in field_23709 and also in field_51889
 * when method_6168 holds. Each instance reports later changes to
 * fafHungerOverhaul$onAttributeModified, which adds it to field_51890 and repeats that check.
 */
package io.github.elvitec.fafhungeroverhaul.mixin;

import io.github.elvitec.fafhungeroverhaul.attribute.AttributeMapExtension;

import java.util.Map;
import java.util.Set;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5131;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_5131.class)
public abstract class AttributeMapMixin implements AttributeMapExtension {
    @Shadow
    @Final
    private Map<class_6880<class_1320>, class_1324> field_23709;

    @Shadow
    @Final
    private Set<class_1324> field_51889;

    @Shadow
    @Final
    private Set<class_1324> field_51890;

    @Override
    public void fafHungerOverhaul$addAttribute(class_6880<class_1320> attribute) {
        // Repeated calls do nothing, so an existing instance and its modifiers are never replaced.
        if (this.field_23709.containsKey(attribute)) {
            return;
        }

        // The callback is what keeps the two tracking sets up to date once modifiers on the new
        // instance change.
        class_1324 instance = new class_1324(attribute, this::fafHungerOverhaul$onAttributeModified);
        this.field_23709.put(attribute, instance);
        if (attribute.comp_349().method_6168()) {
            this.field_51889.add(instance);
        }
    }

    @Unique
    private void fafHungerOverhaul$onAttributeModified(class_1324 instance) {
        this.field_51890.add(instance);
        if (instance.method_6198().comp_349().method_6168()) {
            this.field_51889.add(instance);
        }
    }
}
