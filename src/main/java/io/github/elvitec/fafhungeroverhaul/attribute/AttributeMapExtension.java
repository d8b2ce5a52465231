/*
 * Declares one method through which an implementor accepts a class_6880 of class_1320.
 */
package io.github.elvitec.fafhungeroverhaul.attribute;

import net.minecraft.class_1320;
import net.minecraft.class_6880;

public interface AttributeMapExtension {
    void fafHungerOverhaul$addAttribute(class_6880<class_1320> attribute);
}
