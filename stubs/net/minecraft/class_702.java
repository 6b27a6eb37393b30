// Stand-in for Minecraft's ParticleEngine.
package net.minecraft;

public class class_702 {
    public int ticks;
    public void method_3057() { ticks++; }
}
