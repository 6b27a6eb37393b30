/*
 * Accessors that DeltaTrackerTimerMixin implements on class_9781; any class_9779 it does not reach
 * keeps the throwing defaults.
 */
package io.github.midalor.tickrate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Injected into class_9779: i, the ticks of its last advance; moving i, runTick's pass. */
@Environment(EnvType.CLIENT)
public interface TickRateDeltaTracker {
    default int tickRate$getI() { throw new UnsupportedOperationException(); }
    default int tickRate$getMovingI() { throw new UnsupportedOperationException(); }
    default void tickRate$setMovingI(int movingI) { throw new UnsupportedOperationException(); }
}
