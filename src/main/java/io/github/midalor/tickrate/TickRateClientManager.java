/*
 * Picks the tick state for an entity or chunk from the latest payload: the entity's own entry,
 * else its chunk's entry, else the server's state. Each rate other than the server's gets one
 * class_9781, made on first request and advanced whenever the client's own counter advances.
 */
package io.github.midalor.tickrate;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_9779;

/** The server's last tick state, and a counter per rate other than the server's. */
@Environment(EnvType.CLIENT)
public final class TickRateClientManager {

    /**
     * serverHasMod compares by identity, so any received payload counts as the server having the
     * mod, even one equal to this in content.
     */
    private static final TickStatePayload NONE = new TickStatePayload(TickState.NORMAL, Map.of(), Map.of());
    private static TickStatePayload state = NONE;
    private static final Map<Float, class_9779.class_9781> COUNTERS = new HashMap<>();
    private static long lastFrameTime, frameTime;

    public static void onPayload(TickStatePayload payload) {
        state = payload;
    }

    public static boolean serverHasMod() {
        return state != NONE;
    }

    public static TickState getServerState() {
        return state.server();
    }

    public static TickState getChunkState(class_1923 pos) {
        return state.chunks().getOrDefault(pos.method_8324(), state.server());
    }

    public static TickState getEntityState(class_1297 entity) {
        return state.entities().getOrDefault(entity.method_5628(), getChunkState(entity.method_31476()));
    }

    public static float getMillisPerServerTick() {
        // Float division: rate 10 gives 100 ms, and rate 0 gives infinity rather than an
        // exception.
        return 1000 / state.server().rate();
    }

    public static TickProgressInfo getEntityDeltaTrackerInfo(class_1297 entity) {
        return getDeltaTrackerInfo(getEntityState(entity).rate());
    }

    public static TickProgressInfo getChunkDeltaTrackerInfo(class_1923 pos) {
        return getDeltaTrackerInfo(getChunkState(pos).rate());
    }

    private static TickProgressInfo getDeltaTrackerInfo(float rate) {
        if (rate == state.server().rate()) return TickProgressInfo.ofServer(false);
        // Rate 0 gets NO_ANIMATE and no counter.
        if (rate == 0) return TickProgressInfo.NO_ANIMATE;
        // Starting at the last frame's time, a new counter counts the frame that first asks for it.
        var counter = COUNTERS.computeIfAbsent(rate, r -> new class_9779.class_9781(r, lastFrameTime, millis -> millis));
        // Returns progress, the ticks of the last advance, and the frame length in ticks. At rate
        // 5 with 50 ms frames, each advance adds 0.25, so i is 1 every fourth frame.
        return new TickProgressInfo(counter.method_60637(false), counter.tickRate$getI(), counter.method_60636());
    }

    // Called with each advance of the client's own counter.
    public static void advance(long time, boolean tick) {
        // Shifted first so that, for the rest of this frame, lastFrameTime holds the previous
        // frame's time, which new counters start from.
        lastFrameTime = frameTime;
        frameTime = time;
        COUNTERS.values().forEach(counter -> counter.method_60640(time, tick));
    }
}
