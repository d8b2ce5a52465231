// Stand-in for Minecraft's entity attribute: a default value, and whether clients are told of it.
package net.minecraft;

public class class_1320 {
    private final double fallback;
    private boolean tracked;

    /**
     * The translation key only names the attribute in the game's screens, which the stand-in lacks.
     */
    protected class_1320(String translationKey, double fallback) {
        this.fallback = fallback;
    }

    public double method_6169() {
        return fallback;
    }

    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    public boolean method_6168() {
        return tracked;
    }

    /**
     * The value an attribute instance reports for a base value.
     */
    public double method_6165(double value) {
        return value;
    }
}
