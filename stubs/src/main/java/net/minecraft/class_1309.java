// Stand-in for Minecraft's living entity: world, random source, health and mob effects, and eating.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 {
    private final class_1937 world;
    private final class_5819 random = new class_5819();
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private float health = 20.0F;

    protected class_1309(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return random;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20.0F;
    }

    public void method_6033(float health) {
        this.health = class_3532.method_15363(health, 0.0F, method_6063());
    }

    public void method_6025(float amount) {
        method_6033(health + amount);
    }

    /**
     * An effect of the same type replaces the one already held.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    /**
     * Eating gives each of the food's effects with its probability.
     */
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {
        for (class_4174.class_9423 entry : food.comp_2495()) {
            if (random.method_43057() < entry.comp_2497()) {
                method_6092(new class_1293(entry.comp_2496()));
            }
        }
        return stack;
    }

    public void method_5773() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
