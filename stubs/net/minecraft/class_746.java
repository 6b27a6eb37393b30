// Stand-in for Minecraft's LocalPlayer.
package net.minecraft;

public class class_746 extends class_1297 {
    public class_746(int id, int x, int y, int z) { super(id, x, y, z); }
}
