// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private final int id;
    private final class_2338 pos;
    public int ticks;
    public class_1297(int id, int x, int y, int z) { this.id = id; pos = new class_2338(x, y, z); }
    public int method_5628() { return id; }
    public class_1923 method_31476() { return new class_1923(pos); }
    public int method_31477() { return pos.x; }
    public int method_31478() { return pos.y; }
    public int method_31479() { return pos.z; }
    /**
     * Only counts calls; Minecraft's entity tick updates the entity.
     */
    public void tick() { ticks++; }
}
