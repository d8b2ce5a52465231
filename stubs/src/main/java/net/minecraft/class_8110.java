// Stand-in for Minecraft's damage type.
package net.minecraft;

public final class class_8110 {
}
