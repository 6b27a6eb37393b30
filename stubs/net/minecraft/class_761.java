// Stand-in for Minecraft's LevelRenderer.
package net.minecraft;

public class class_761 {
    public void method_3252(class_4184 camera) {}
}
