// Stand-in for Minecraft's DeltaTracker, with the interface that Loom injects.
package net.minecraft;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

public interface class_9779 extends io.github.midalor.tickrate.TickRateDeltaTracker {
    float method_60637(boolean ignoreFreeze);
    float method_60636();
    class class_9781 implements class_9779 {
        private final float millisPerTick;
        private final FloatUnaryOperator targetMillisPerTick;
        private long lastTime;
        private float deltaTicks, progress;
        public class_9781(float tps, long time, FloatUnaryOperator targetMillisPerTick) { millisPerTick = 1000 / tps; lastTime = time; this.targetMillisPerTick = targetMillisPerTick; }
        /**
         * The tick flag and ignoreFreeze are ignored here; Minecraft's counter uses them to freeze
         * progress.
         */
        public int method_60640(long time, boolean tick) {
            deltaTicks = (time - lastTime) / targetMillisPerTick.apply(millisPerTick);
            lastTime = time;
            int i = (int) (progress += deltaTicks);
            progress -= i;
            return i;
        }
        public float method_60637(boolean ignoreFreeze) { return progress; }
        public float method_60636() { return deltaTicks; }
    }
}
