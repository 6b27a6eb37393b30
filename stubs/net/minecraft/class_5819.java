// Stand-in for Minecraft's RandomSource.
package net.minecraft;

public interface class_5819 { int method_39332(int min, int max); }
