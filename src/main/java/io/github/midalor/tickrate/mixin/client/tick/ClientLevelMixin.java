/*
 * Thins out random block display ticks in chunks that run slower than the player's chunk, by
 * cancelling a per-block step after its mutable position has been set.
 */
package io.github.midalor.tickrate.mixin.client.tick;

import io.github.midalor.tickrate.TickRateClientManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1923;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientLevelMixin {

    @Shadow @Final private class_310 field_3729;

    /**
     * Injecting after method_10103 means pos already holds the block chosen for this step, so its
     * chunk can be looked up.
     */
    @Inject(method = "method_2943(IIIILnet/minecraft/class_5819;Lnet/minecraft/class_2248;Lnet/minecraft/class_2338$class_2339;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338$class_2339;method_10103(III)Lnet/minecraft/class_2338$class_2339;", shift = At.Shift.AFTER), cancellable = true)
    public void randomBlockDisplayTicks(int centerX, int centerY, int centerZ, int radius, class_5819 random, class_2248 block, class_2338.class_2339 pos, CallbackInfo ci)
    {
        // Blocks in chunks slower than the player's chunk skip a matching share of display ticks
        float playerChunkRate = Math.min(20, TickRateClientManager.getChunkState(field_3729.field_1724.method_31476()).rate());
        float chunkRate = TickRateClientManager.getChunkState(new class_1923(pos)).rate();

        // The player's rate is capped at 20, so a player chunk at 40 and a block chunk at 20 skip
        // nothing.
        if (playerChunkRate > chunkRate) {
            int chance = (int) (chunkRate / playerChunkRate * 100);

            // Example: player 20 and chunk 5 give a chance of 25, so draws above 25 cancel and
            // about a quarter of steps survive; a chunk rate of 0 gives a chance of 0 and cancels
            // every step.
            if (chance < random.method_39332(1, 100)) ci.cancel();
        }
    }
}
