// Stand-in for Minecraft's ChatComponent.
package net.minecraft;

public class class_338 {
    public enum class_11732 { field_62004 }
}
