// Stand-in for Minecraft's data component types: the food component.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_4174> field_50075 = new class_9331<>();

    private class_9334() {
    }
}
