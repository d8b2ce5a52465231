// Stand-in for Minecraft's registry keys: the one of the attribute registry.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1320>> field_41251 =
            new class_5321<>(class_2960.method_12829("root"), class_2960.method_12829("attribute"));

    private class_7924() {
    }
}
