// Stand-in for Minecraft's attribute instance: a settable base value that reports each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Consumer<class_1324> onUpdate;
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, Consumer<class_1324> onUpdate) {
        this.attribute = attribute;
        this.onUpdate = onUpdate;
        this.baseValue = attribute.comp_349().method_6169();
    }

    public class_6880<class_1320> method_6198() {
        return attribute;
    }

    /**
     * Calls onUpdate even when the value is unchanged, unlike Minecraft, which reports only a real
     * change.
     */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
        onUpdate.accept(this);
    }

    public double method_6194() {
        return attribute.comp_349().method_6165(baseValue);
    }
}
