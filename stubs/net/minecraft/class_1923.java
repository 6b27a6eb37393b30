// Stand-in for Minecraft's ChunkPos.
package net.minecraft;

public class class_1923 {
    public final int x, z;
    public class_1923(int x, int z) { this.x = x; this.z = z; }
    public class_1923(class_2338 pos) { this(pos.x >> 4, pos.z >> 4); }
    public long method_8324() { return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32; }
}
