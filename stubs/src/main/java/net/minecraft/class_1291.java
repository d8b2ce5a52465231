// Stand-in for Minecraft's mob effect type; its instances are kept in class_7923.field_41174.
package net.minecraft;

public class class_1291 {
}
