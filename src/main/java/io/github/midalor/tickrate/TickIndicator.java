/*
 * Puts the player's tick state in the overlay only when it differs from the last one shown, which
 * starts at NORMAL, so a player at the normal state sees nothing.
 */
package io.github.midalor.tickrate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TickIndicator {

    private static TickState shown = TickState.NORMAL;

    public static void tick() {
        class_310 client = class_310.method_1551();
        TickState state = TickRateClientManager.getEntityState(client.field_1724);
        if (state.equals(shown)) return;

        shown = state;
        // Rate 7 reads "Tick rate: 7.0".
        client.field_1705.method_1758(class_2561.method_43470("Tick rate: " + (state.sprinting() ? "sprinting" : state.rate())), false);
    }
}
