// Stand-in for Minecraft's local (client) player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world) {
        super(world);
    }

    /**
     * Whether the food level allows sprinting.
     */
    public boolean method_46743() {
        return (float) method_7344().method_7586() > 6.0F;
    }
}
