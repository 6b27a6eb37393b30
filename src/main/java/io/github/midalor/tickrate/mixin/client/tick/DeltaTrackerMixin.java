/*
 * Adds TickRateDeltaTracker to class_9779; its throwing defaults stay unless
 * DeltaTrackerTimerMixin overrides them on class_9781.
 */
package io.github.midalor.tickrate.mixin.client.tick;

import io.github.midalor.tickrate.TickRateDeltaTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_9779.class)
public interface DeltaTrackerMixin extends TickRateDeltaTracker {
}
