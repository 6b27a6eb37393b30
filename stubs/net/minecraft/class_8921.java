// Stand-in for Minecraft's TickRateManager.
package net.minecraft;

public class class_8921 {
    public float rate = 20;
    public int steps;
    public float method_54749() { return 1000 / rate; }
    /**
     * Always true here; Minecraft's can return false while frozen.
     */
    public boolean method_54751() { return true; }
    public void method_54755() { steps++; }
}
