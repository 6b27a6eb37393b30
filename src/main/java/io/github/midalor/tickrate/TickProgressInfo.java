/*
 * Packs a client-only tick progress, an integer and a dynamic delta into one immutable record,
 * built either from fixed values or from the client's render tick counter.
 */
package io.github.midalor.tickrate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public record TickProgressInfo(float tickProgress, int i, float dynamicDeltaTicks) {

    public static final TickProgressInfo NO_ANIMATE = new TickProgressInfo(1f,0,0f);

    /** Tick progress taken from the client's render tick counter. */
    public static TickProgressInfo ofServer(boolean ignoreFreeze) {
        class_9779 renderTickCounter = class_310.method_1551().method_61966();
        // All three values come from one counter fetch, and ignoreFreeze is passed only to the
        // progress query.
        return new TickProgressInfo(renderTickCounter.method_60637(ignoreFreeze), renderTickCounter.tickRate$getI(), renderTickCounter.method_60636());
    }

}
