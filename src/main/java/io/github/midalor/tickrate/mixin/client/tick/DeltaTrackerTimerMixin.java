/*
 * Gives every class_9781 a stored tick count and a movingI slot. After each advance it keeps the
 * returned count, and when the advancing counter is the client's own, it passes the same time and
 * flag to TickRateClientManager.advance.
 */
package io.github.midalor.tickrate.mixin.client.tick;

import io.github.midalor.tickrate.TickRateClientManager;
import io.github.midalor.tickrate.TickRateDeltaTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_9779.class_9781.class)
public abstract class DeltaTrackerTimerMixin implements TickRateDeltaTracker {

    @Unique private int tickRate$i, tickRate$movingI;

    // i is kept before MinecraftMixin.modifyPlayerI swaps it for the player's.
    @Inject(method = "method_60640(JZ)I", at = @At("RETURN"))
    private void captureI(long time, boolean tick, CallbackInfoReturnable<Integer> cir) {
        tickRate$i = cir.getReturnValueI();
        // Per-rate counters get this injection too; the identity check stops their advance from
        // calling advance again.
        if ((Object) this == class_310.method_1551().method_61966()) TickRateClientManager.advance(time, tick);
    }

    public int tickRate$getI() { return tickRate$i; }
    public int tickRate$getMovingI() { return tickRate$movingI; }
    public void tickRate$setMovingI(int movingI) { tickRate$movingI = movingI; }
}
