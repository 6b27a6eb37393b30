// Stand-in for Minecraft's ClientLevel.
package net.minecraft;

import java.util.*;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

public class class_638 extends class_1937 {
    private final class_310 field_3729;
    private final class_8921 tickManager = new class_8921();
    private final class_5819 random = (min, max) -> ThreadLocalRandom.current().nextInt(min, max + 1);
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<String, Integer> displayTicks = new TreeMap<>();
    public int ticks;
    public float pitch;
    public class_638(class_310 client) { field_3729 = client; }
    public class_8921 method_54719() { return tickManager; }
    public void method_8441(BooleanSupplier shouldKeepTicking) { ticks++; }
    public void method_18116() { for (class_1297 entity : entities) method_18472(class_1297::tick, entity); }
    /**
     * Makes one display tick within 16 blocks per pass, counted per chunk; Minecraft's also makes
     * one within 32 each pass.
     */
    public void method_2941(int x, int y, int z) { for (int n = 0; n < 667; n++) method_2943(x, y, z, 16, random, null, new class_2338.class_2339()); }
    public void method_2943(int x, int y, int z, int radius, class_5819 random, class_2248 block, class_2338.class_2339 pos) {
        pos.method_10103(x + random.method_39332(-radius, radius), y + random.method_39332(-radius, radius), z + random.method_39332(-radius, radius));
        displayTicks.merge((pos.x >> 4) + "," + (pos.z >> 4), 1, Integer::sum);
    }
    /**
     * These sound calls only store the pitch.
     */
    public void method_43207(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean distanceDelay, long seed) { this.pitch = pitch; }
    public void method_67392(class_3414 sound, class_3419 category, float volume, float pitch) { this.pitch = pitch; }
    public void method_8449(class_1297 player, class_1297 entity, class_6880 sound, class_3419 category, float volume, float pitch, long seed) { this.pitch = pitch; }
    public void method_55116(class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) { this.pitch = pitch; }
}
