// Stand-in for Minecraft's player: food data, item cooldowns, attributes, damage, eating and ticking.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1702 hungerManager = new class_1702();
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_5131 attributes = new class_5131(method_26956().method_26866());

    public class_1657(class_1937 world) {
        super(world);
    }

    /**
     * The player's default attributes. The stand-in has no vanilla attributes.
     */
    public static class_5132.class_5133 method_26956() {
        return new class_5132.class_5133();
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public class_5131 method_6127() {
        return attributes;
    }

    public double method_45325(class_6880<class_1320> attribute) {
        return attributes.method_26852(attribute);
    }

    /**
     * Whether food may heal the player: alive and hurt.
     */
    public boolean method_7317() {
        return method_6032() > 0.0F && method_6032() < method_6063();
    }

    public boolean method_5679(class_1282 source) {
        return false;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source)) {
            return false;
        }
        method_6033(method_6032() - amount);
        return true;
    }

    @Override
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {
        hungerManager.method_7580(hungerManager.method_7586() + food.comp_2491());
        hungerManager.method_7581(hungerManager.method_7589() + food.comp_2492());
        return super.method_18866(world, stack, food);
    }

    /**
     * Food data only ticks on the server side.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
        if (!method_37908().field_9236) {
            hungerManager.method_7588(this);
        }
    }
}
