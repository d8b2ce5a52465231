// Stand-in for Minecraft's component map, and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9323 {
    private final Map<class_9331<?>, Object> components;

    private class_9323(Map<class_9331<?>, Object> components) {
        this.components = Map.copyOf(components);
    }

    public static class_9324 method_57827() {
        return new class_9324();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57829(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean method_57832(class_9331<?> type) {
        return components.containsKey(type);
    }

    public static final class class_9324 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        /**
         * A null value is kept and makes method_57838 throw, as Map.copyOf rejects nulls, unlike
         * Minecraft's builder, which removes the component.
         */
        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_9324 method_57839(class_9323 map) {
            components.putAll(map.components);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(components);
        }
    }
}
