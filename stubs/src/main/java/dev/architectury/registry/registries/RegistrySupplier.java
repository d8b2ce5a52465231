// Stand-in for the Architectury API's registry supplier: a holder of an entry a DeferredRegister adds.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_6880;

public interface RegistrySupplier<T> extends class_6880<T>, Supplier<T> {
    @Override
    default T get() {
        return comp_349();
    }
}
