// Stand-in for Minecraft's Gui.
package net.minecraft;

public class class_329 {
    public class_2561 overlay;
    /**
     * Ignores animate, which Minecraft uses to tint the message.
     */
    public void method_1758(class_2561 message, boolean animate) { overlay = message; }
}
