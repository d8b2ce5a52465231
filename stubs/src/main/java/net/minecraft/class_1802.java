// Stand-in for Minecraft's vanilla items, registered when this class loads: three foods, one of them
// with an effect, and an item that is no food.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8279 = register("apple", new class_4174.class_4175().method_19238(4).method_19237(0.3F));
    public static final class_1792 field_8229 = register("bread", new class_4174.class_4175().method_19238(5).method_19237(0.6F));
    public static final class_1792 field_8463 = register("golden_apple", new class_4174.class_4175().method_19238(4).method_19237(1.2F)
            .method_19239(new class_1293(class_1294.field_5924, 100, 1, false, true, true), 1.0F));
    public static final class_1792 field_8600 = register("stick", null);

    private class_1802() {
    }

    private static class_1792 register(String name, class_4174.class_4175 food) {
        class_9323.class_9324 components = class_9323.method_57827();
        if (food != null) {
            components.method_57840(class_9334.field_50075, food.method_19242());
        }
        return class_7923.field_41178.register(class_2960.method_12829(name), new class_1792(components.method_57838())).comp_349();
    }
}
