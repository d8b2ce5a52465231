// Stand-in for the Architectury API's deferred register: entries go into their registry on register().
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final Map<class_2960, Entry<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(supplier);
        entries.put(new class_2960(modId, id), entry);
        return entry;
    }

    /**
     * Creates every entry and adds it to the registry; until then its supplier holds no value.
     */
    public void register() {
        // In this stub, class_7923.byKey knows only the attribute registry's key, unlike
        // Architectury, which registers into any registry it is given.
        class_2378<T> registry = class_7923.byKey(key);
        entries.forEach((id, entry) -> entry.register(registry, id));
    }

    private static final class Entry<R> implements RegistrySupplier<R> {
        private final Supplier<? extends R> supplier;
        private class_6880<R> holder;

        Entry(Supplier<? extends R> supplier) {
            this.supplier = supplier;
        }

        @SuppressWarnings("unchecked")
        <T> void register(class_2378<T> registry, class_2960 id) {
            holder = (class_6880<R>) registry.register(id, (T) supplier.get());
        }

        @Override
        public R comp_349() {
            if (holder == null) {
                throw new IllegalStateException("Registry entry is not registered yet");
            }
            return holder.comp_349();
        }
    }
}
