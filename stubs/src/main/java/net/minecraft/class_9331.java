// Stand-in for Minecraft's data component type, a key in a component map.
package net.minecraft;

public final class class_9331<T> {
}
