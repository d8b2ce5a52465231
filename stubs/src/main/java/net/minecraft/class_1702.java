// Stand-in for Minecraft's food data of a player: food level, saturation, and healing or starving
// with the time.
package net.minecraft;

public class class_1702 {
    private int field_7756 = 20;
    private float field_7753 = 5.0F;
    private int field_7755;

    public int method_7586() {
        return field_7756;
    }

    public float method_7589() {
        return field_7753;
    }

    public void method_7580(int foodLevel) {
        this.field_7756 = foodLevel;
    }

    public void method_7581(float saturation) {
        this.field_7753 = saturation;
    }

    public void method_7584(class_2487 tag) {
        this.field_7756 = tag.method_10550("foodLevel");
        this.field_7753 = tag.method_10583("foodSaturationLevel");
    }

    /**
     * A hurt player with saturation and a full food bar heals every 10 ticks; one with food level 18 or
     * more every 80 ticks; at food level 0 the player takes starvation damage every 80 ticks.
     */
    public void method_7588(class_1657 player) {
        if (field_7753 > 0.0F && player.method_7317() && field_7756 >= 20) {
            if (++field_7755 >= 10) {
                player.method_6025(1.0F);
                field_7755 = 0;
            }
        } else if (field_7756 >= 18 && player.method_7317()) {
            if (++field_7755 >= 80) {
                player.method_6025(1.0F);
                field_7755 = 0;
            }
        } else if (field_7756 <= 0) {
            if (++field_7755 >= 80) {
                player.method_5643(new class_1282(class_8111.field_42343), 1.0F);
                field_7755 = 0;
            }
        } else {
            field_7755 = 0;
        }
    }
}
