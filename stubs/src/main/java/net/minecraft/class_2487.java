// Stand-in for Minecraft's compound tag: named numbers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds numbers only, while Minecraft's tag also holds strings and nested tags.
 */
public class class_2487 {
    private final Map<String, Number> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10548(String key, float value) {
        values.put(key, value);
    }

    public int method_10550(String key) {
        return values.getOrDefault(key, 0).intValue();
    }

    public float method_10583(String key) {
        return values.getOrDefault(key, 0).floatValue();
    }
}
