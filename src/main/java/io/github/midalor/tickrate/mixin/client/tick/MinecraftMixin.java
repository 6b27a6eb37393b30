/*
 * Moves the client's level ticking under its own loop when the server has the mod. Redirects in
 * method_1574 drop the usual entity, block entity, particle, level, tick manager and animate tick
 * calls. In their place runTick, injected into method_1523, makes these calls itself ten times per
 * pass, setting the delta tracker's moving index before each one so that LevelMixin's checks
 * decide what runs. Other hooks feed the server's tick length into method_54785, replace the
 * player's tick count and make texture ticks follow the player's chunk. Without the mod every hook
 * keeps the original behaviour.
 */
package io.github.midalor.tickrate.mixin.client.tick;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import io.github.midalor.tickrate.TickIndicator;
import io.github.midalor.tickrate.TickRateClientManager;

import java.util.function.BooleanSupplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_338;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_8921;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    @Shadow public class_638 field_1687;
    @Shadow public class_746 field_1724;
    @Shadow @Final public class_702 field_1713;
    @Shadow @Final public class_315 field_1690;
    @Shadow private volatile boolean field_1734;
    @Shadow @Final public class_761 field_1769;
    @Shadow @Final public class_757 field_1773;
    @Shadow public abstract class_9779 method_61966();
    @Shadow protected abstract boolean method_60647();
    @Shadow public abstract void method_29041(class_338.class_11732 mode);

    @Redirect(method = "method_54785(F)F", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_8921;method_54749()F"))
    private float getMillisPerTick(class_8921 instance) {
        // With the mod present, the tick length comes from the manager's server value instead of
        // the tick manager instance.
        return TickRateClientManager.serverHasMod() ? TickRateClientManager.getMillisPerServerTick() : instance.method_54749();
    }

    //-------------------------------------------------------------------
    // Level tick

    @Inject(method = "method_1523(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3695;method_15407()V", ordinal = 0))
    private void runTick(boolean tick, CallbackInfo ci) {
        if (!TickRateClientManager.serverHasMod()) return;
        var deltaTracker = method_61966();
        // Read once before the loop, so every iteration compares against the same player chunk
        // value.
        int playerChunkI = TickRateClientManager
                .getChunkDeltaTrackerInfo(field_1724.method_31476())
                .i();

        // Indices run from 0 to 9, so an i of 10 or more means a tick in every iteration, and no
        // count goes above ten per pass.
        for (int i = 0; i < 10; i++) {
            deltaTracker.tickRate$setMovingI(i);

            // Called in every iteration; which entities and block entities actually tick is
            // decided by LevelMixin's checks against the moving index.
            field_1687.method_18116();
            field_1687.method_18471();
            field_1713.method_3057();

            // Animate ticks around the player follow the player's chunk i and also require
            // method_60647.
            if (method_60647() && i < playerChunkI) field_1687.method_2941(field_1724.method_31477(), field_1724.method_31478(), field_1724.method_31479());

            // The level and tick manager tick only in iterations below the tracker's own i, and
            // not at all while field_1734 is set.
            if (!field_1734 && i < deltaTracker.tickRate$getI()) {
                field_1687.method_54719().method_54755();
                if (field_1687.method_54719().method_54751()) field_1769.method_3252(field_1773.method_19418());

                // A supplier that always returns true never asks the level tick to stop early.
                field_1687.method_8441(() -> true);
            }
        }

        // Runs once per pass after the loop, calling method_29041 each time method_1436 reports
        // true.
        while(field_1690.field_1890.method_1436()) {
            method_29041(class_338.class_11732.field_62004);
        }

        // Reached only when the server has the mod, because of the early return above.
        TickIndicator.tick();
    }

    @ModifyExpressionValue(method = "method_1523(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9779$class_9781;method_60640(JZ)I"))
    private int modifyPlayerI(int i) {
        if (!TickRateClientManager.serverHasMod()) return i;
        // The count from method_60640 is replaced by the player's own entity i.
        return TickRateClientManager.getEntityDeltaTrackerInfo(field_1724).i();
    }

    @ModifyExpressionValue(method = "method_1523(Z)V", at = @At("MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "i", local = @Local(type = int.class))
    @Expression("i > 0")
    private boolean tickTexturesFollowingPlayerChunkI(boolean original) {
        // Without a player there is no chunk to look up, so the original comparison stands.
        if (field_1724 == null) return original;
        // Texture ticks now run whenever the player's chunk i is positive, whatever the local i
        // is.
        return TickRateClientManager.getChunkDeltaTrackerInfo(field_1724.method_31476()).i() > 0;
    }

    //-------------------------------------------------------------------
    // Level tickEntities

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_18116()V"))
    public void tick$tickEntities(class_638 instance) {
        // This redirect and the ones below do nothing when the mod is present, because runTick
        // makes these calls itself; keeping them would tick everything twice.
        if (!TickRateClientManager.serverHasMod()) instance.method_18116();
    }

    //-------------------------------------------------------------------
    // Level tickBlockEntities

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_18471()V"))
    public void tick$tickBlockEntities(class_638 instance) {
        if (!TickRateClientManager.serverHasMod()) instance.method_18471();
    }

    //-------------------------------------------------------------------
    // ParticleEngine tick

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_702;method_3057()V"))
    public void tick$tickParticles(class_702 instance) {
        if (!TickRateClientManager.serverHasMod()) instance.method_3057();
    }

    //-------------------------------------------------------------------
    // Level tick

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8441(Ljava/util/function/BooleanSupplier;)V"))
    public void tick$tickLevel(class_638 instance, BooleanSupplier shouldKeepTicking) {
        if (!TickRateClientManager.serverHasMod()) instance.method_8441(shouldKeepTicking);
    }

    //-------------------------------------------------------------------
    // TickManager tick

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_8921;method_54755()V"))
    public void tick$tickTickManager(class_8921 instance) {
        if (!TickRateClientManager.serverHasMod()) instance.method_54755();
    }

    //-------------------------------------------------------------------
    // Level animateTick

    @Redirect(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_2941(III)V"))
    public void tick$animateTick(class_638 instance, int centerX, int centerY, int centerZ) {
        // runTick makes this call itself, gated by the player's chunk i.
        if (!TickRateClientManager.serverHasMod()) instance.method_2941(centerX, centerY, centerZ);
    }
}
