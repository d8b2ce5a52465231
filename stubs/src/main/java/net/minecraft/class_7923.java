// Stand-in for Minecraft's built-in registries of mob effects, items and attributes.
package net.minecraft;

import java.util.Map;

public final class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1320> field_41190 = new class_2378<>();
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = Map.of(class_7924.field_41251, field_41190);

    static {
        // The vanilla effects and items register themselves when their classes load.
        Object[] vanilla = {class_1294.field_5911, class_1802.field_8279};
    }

    private class_7923() {
    }

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<class_2378<T>> key) {
        return (class_2378<T>) BY_KEY.get(key);
    }
}
