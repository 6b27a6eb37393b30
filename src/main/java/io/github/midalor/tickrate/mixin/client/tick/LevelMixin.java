/*
 * Gates client entity and block entity ticking by the moving index that MinecraftMixin's loop sets
 * on the delta tracker before each iteration. Each one runs only in iterations whose index is
 * below the i of its entity or chunk info, so an i of 3 yields three ticks per pass.
 */
package io.github.midalor.tickrate.mixin.client.tick;

import io.github.midalor.tickrate.TickRateClientManager;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_5562;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1937.class)
public abstract class LevelMixin {

    @Shadow public abstract boolean method_8608();

    @Inject(method = "method_18472(Ljava/util/function/Consumer;Lnet/minecraft/class_1297;)V", at = @At("HEAD"), cancellable = true)
    public <T extends class_1297> void tickEntity(Consumer<T> tickConsumer, T entity, CallbackInfo ci) {
        // When method_8608 is false or the server lacks the mod, the entity ticks as usual.
        if (!method_8608() || !TickRateClientManager.serverHasMod()) return;

        class_9779 deltaTracker = class_310.method_1551().method_61966();
        // Cancelling at the head skips this entity's tick for the current iteration only.
        if (deltaTracker.tickRate$getMovingI() >= TickRateClientManager.getEntityDeltaTrackerInfo(entity).i()) ci.cancel();
    }

    @Redirect(method = "method_18471()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_5562;method_31703()V"))
    protected void tickBlockEntities(class_5562 instance) {
        // The redirect replaces the ticker call, so this fallback path must invoke it itself or
        // nothing would tick.
        if (!method_8608() || !TickRateClientManager.serverHasMod()) {
            instance.method_31703();
            return;
        }

        class_9779 deltaTracker = class_310.method_1551().method_61966();
        // The block entity's position picks the chunk whose i is compared.
        if (deltaTracker.tickRate$getMovingI() < TickRateClientManager.getChunkDeltaTrackerInfo(new class_1923(instance.method_31705())).i()) {
            instance.method_31703();
        }
    }
}
