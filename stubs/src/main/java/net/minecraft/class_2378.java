// Stand-in for Minecraft's registry: ids mapped to holders, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();

    /**
     * A duplicate id here replaces the earlier entry, unlike Minecraft's registry, which throws,
     * and also refuses additions once frozen.
     */
    public class_6880.class_6883<T> register(class_2960 id, T value) {
        class_6880.class_6883<T> holder = new class_6880.class_6883<>(value);
        entries.put(id, holder);
        return holder;
    }

    public Set<class_2960> method_10235() {
        return entries.keySet();
    }

    public T method_10223(class_2960 id) {
        return entries.containsKey(id) ? entries.get(id).comp_349() : null;
    }

    public class_2960 method_10221(T value) {
        return entries.entrySet().stream()
                .filter(entry -> entry.getValue().comp_349() == value)
                .map(Map.Entry::getKey)
                .findFirst()
                .orElse(null);
    }

    public Optional<class_6880.class_6883<T>> method_55841(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    @Override
    public Iterator<T> iterator() {
        return entries.values().stream().map(class_6880::comp_349).iterator();
    }
}
