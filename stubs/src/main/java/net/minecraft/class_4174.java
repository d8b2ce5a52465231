// Stand-in for Minecraft's food component: nutrition, saturation, always-edible flag, eating time,
// the item left after eating, and the effects eating may give.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public record class_4174(
        int comp_2491,
        float comp_2492,
        boolean comp_2493,
        float comp_2494,
        Optional<class_1799> comp_2794,
        List<class_9423> comp_2495) {

    /**
     * An effect that eating gives with the given probability.
     */
    public record class_9423(class_1293 comp_2496, float comp_2497) {
    }

    public static final class class_4175 {
        private int nutrition;
        private float saturationModifier;
        private final List<class_9423> effects = new ArrayList<>();

        public class_4175 method_19238(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public class_4175 method_19237(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public class_4175 method_19239(class_1293 effect, float probability) {
            effects.add(new class_9423(effect, probability));
            return this;
        }

        /**
         * Saturation is nutrition times the modifier times 2; the food is not always edible.
         */
        public class_4174 method_19242() {
            return new class_4174(nutrition, nutrition * saturationModifier * 2.0F, false, 1.6F, Optional.empty(), List.copyOf(effects));
        }
    }
}
