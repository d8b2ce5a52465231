// Stand-in for Minecraft's vanilla mob effects, registered when this class loads.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5924 = register("regeneration");

    private class_1294() {
    }

    /**
     * Only four of Minecraft's effects exist here, each without category or colour.
     */
    private static class_6880<class_1291> register(String name) {
        return class_7923.field_41174.register(class_2960.method_12829(name), new class_1291());
    }
}
