// Stand-in for Minecraft's damage type keys: starvation.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42343 = new class_5321<>(class_2960.method_12829("damage_type"), class_2960.method_12829("starve"));
}
