// Stand-in for Minecraft's attribute map of an entity: an instance per attribute, and the instances
// changed since the last sync (all of them, and those clients are told of).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> field_23709 = new HashMap<>();
    private final Set<class_1324> field_51889 = new HashSet<>();
    private final Set<class_1324> field_51890 = new HashSet<>();

    public class_5131(class_5132 defaults) {
        for (class_6880<class_1320> attribute : defaults.attributes()) {
            field_23709.put(attribute, new class_1324(attribute, this::onAttributeModified));
        }
    }

    private void onAttributeModified(class_1324 instance) {
        field_51890.add(instance);
        if (instance.method_6198().comp_349().method_6168()) {
            field_51889.add(instance);
        }
    }

    public class_1324 method_45329(class_6880<class_1320> attribute) {
        return field_23709.get(attribute);
    }

    public double method_26852(class_6880<class_1320> attribute) {
        class_1324 instance = field_23709.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6194();
    }
}
