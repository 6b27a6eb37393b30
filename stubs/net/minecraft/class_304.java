// Stand-in for Minecraft's KeyMapping: no key is ever pressed.
package net.minecraft;

public class class_304 {
    public boolean method_1436() { return false; }
}
