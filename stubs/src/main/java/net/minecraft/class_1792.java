// Stand-in for Minecraft's item: its default components.
package net.minecraft;

public class class_1792 {
    private class_9323 field_49263;

    public class_1792(class_9323 components) {
        this.field_49263 = components;
    }

    public class_9323 method_57347() {
        return field_49263;
    }

    /**
     * Where Fabric API's default-component event leaves the item's rewritten components.
     */
    public void setDefaultComponents(class_9323 components) {
        this.field_49263 = components;
    }
}
