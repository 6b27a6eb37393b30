// Stand-in for Minecraft's client.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    private volatile boolean field_1734;
    public final class_702 field_1713 = new class_702();
    public final class_315 field_1690 = new class_315();
    public final class_761 field_1769 = new class_761();
    public final class_757 field_1773 = new class_757();
    public final class_329 field_1705 = new class_329();
    private final class_3695 profiler = new class_3695() {};
    private final class_9779.class_9781 deltaTracker = new class_9779.class_9781(20, 0, this::method_54785);
    public long time;
    public int ticks, textureTicks;
    public class_310() { instance = this; net.fabricmc.loader.Loader.runClientEntrypoints(); }
    public static class_310 method_1551() { return instance; }
    public class_9779 method_61966() { return deltaTracker; }
    protected boolean method_60647() { return !field_1734; }
    public void method_29041(class_338.class_11732 mode) {}
    private float method_54785(float millis) { return field_1687.method_54719().method_54749(); }
    public void method_1523(boolean tick) {
        // The time comes from the time field, which Main moves by hand, whereas Minecraft reads
        // its own clock.
        int i = deltaTracker.method_60640(time, tick);
        profiler.method_15407();
        for (long pass = 0; pass < Math.min(10, i); pass++) method_1574();
        if (i > 0) textureTicks++;
    }
    public void method_1574() {
        ticks++;
        field_1687.method_18116();
        field_1687.method_18471();
        field_1713.method_3057();
        field_1687.method_8441(() -> true);
        field_1687.method_54719().method_54755();
        if (method_60647()) field_1687.method_2941(field_1724.method_31477(), field_1724.method_31478(), field_1724.method_31479());
    }
}
