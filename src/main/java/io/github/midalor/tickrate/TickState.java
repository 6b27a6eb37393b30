/*
 * Ticks per second and a sprinting flag, compared by value; NORMAL is 20 and not sprinting.
 */
package io.github.midalor.tickrate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record TickState(float rate, boolean sprinting) {

    public static final TickState NORMAL = new TickState(20, false);
}
