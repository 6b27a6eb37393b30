// Stand-in for Minecraft's Options.
package net.minecraft;

public class class_315 {
    public final class_304 field_1890 = new class_304();
}
