// Stand-in for Fabric API's event that rewrites the default components of items.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.modify(context)));

    private DefaultItemComponentEvents() {
    }

    @FunctionalInterface
    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    @FunctionalInterface
    public interface ModifyContext {
        /**
         * Each item the predicate accepts gets the components that the consumer leaves in a builder
         * holding the item's current ones.
         */
        void modify(Predicate<class_1792> itemPredicate, BiConsumer<class_9323.class_9324, class_1792> builderConsumer);
    }
}
