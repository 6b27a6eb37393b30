/*
 * Rescales the pitch of sounds the client level plays, using tick-rate state read from
 * TickRateClientManager. Each handler rewrites the pitch argument at the head of its target
 * method, before that method uses it. Positioned sounds pick server, player or chunk state by
 * category, player sounds take the chunk from the player, and entity-bound sounds use the entity's
 * own state. A sprinting state replaces the pitch with 2; otherwise the pitch is multiplied by
 * rate over 20, so a rate of 20 leaves it unchanged.
 */
package io.github.midalor.tickrate.mixin.client.sound;

import com.llamalad7.mixinextras.sugar.Local;

import io.github.midalor.tickrate.TickRateClientManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_638.class)
public class ClientLevelMixin {

    /**
     * The client, whose field_1724 supplies the entity or chunk for sounds that carry no entity of
     * their own.
     */
    @Shadow @Final private class_310 field_3729;

    //-------------------------------------------------------------------
    // Sounds from the world

    // Scales the pitch by the tick rate that applies to the sound's category
    @ModifyVariable(method = "method_43207(DDDLnet/minecraft/class_3414;Lnet/minecraft/class_3419;FFZJ)V", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    public float playSound(float pitch, @Local(argsOnly = true, ordinal = 0) double x, @Local(argsOnly = true, ordinal = 1) double y, @Local(argsOnly = true, ordinal = 2) double z, @Local(argsOnly = true) class_3419 category) {
        // ordinal = 1 picks the second of the target's two float parameters, and the doubles with
        // ordinals 0 to 2 are its coordinates in that order.
        return switch (category) {
            case class_3419.field_15250 -> pitch;
            case class_3419.field_15252 -> {
                var state = TickRateClientManager.getServerState();
                // Example: pitch 1.0 at rate 10 gives 0.5 and at rate 40 gives 2.0, while a
                // sprinting state gives 2 whatever the pitch was.
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            case class_3419.field_15248 -> {
                var state = TickRateClientManager.getEntityState(field_3729.field_1724);
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            case class_3419.field_15245, class_3419.field_15256 -> {
                // The sound's coordinates become a block position and then the chunk that holds
                // it, so the sound follows that chunk's rate rather than the player's.
                var state = TickRateClientManager.getChunkState(new class_1923(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z))));
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            // The switch has no default branch, so each category must be listed for the switch
            // expression to compile; these keep their pitch unchanged.
            case class_3419.field_15253, class_3419.field_61058, class_3419.field_15247, class_3419.field_15246, class_3419.field_15254, class_3419.field_15251 -> pitch;
        };
    }

    // Same as above, but chunk-bound sounds follow the local player's chunk
    @ModifyVariable(method = "method_67392(Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    public float playPlayerSound$Client(float pitch, @Local(argsOnly = true) class_3419 category)
    {
        return switch (category)
        {
            case class_3419.field_15250 -> pitch;
            case class_3419.field_15252 -> {
                var state = TickRateClientManager.getServerState();
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            case class_3419.field_15248 -> {
                var state = TickRateClientManager.getEntityState(field_3729.field_1724);
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            case class_3419.field_15245, class_3419.field_15256 -> {
                // Unlike the positioned handler, the chunk comes from the player's position,
                // because this target takes no coordinates.
                var state = TickRateClientManager.getChunkState(field_3729.field_1724.method_31476());
                yield state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
            }
            case class_3419.field_15253, class_3419.field_61058, class_3419.field_15247, class_3419.field_15246, class_3419.field_15254, class_3419.field_15251 -> pitch;
        };
    }

    // Sounds bound to an entity follow that entity's tick rate
    @ModifyVariable(method = "method_8449(Lnet/minecraft/class_1297;Lnet/minecraft/class_1297;Lnet/minecraft/class_6880;Lnet/minecraft/class_3419;FFJ)V", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    public float playSeededSound$Entity(float pitch, @Local(argsOnly = true, ordinal = 1) class_1297 entity) {
        // ordinal = 1 takes the second entity parameter, and that entity's state alone decides the
        // pitch, whatever the sound's category.
        var state = TickRateClientManager.getEntityState(entity);
        return state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
    }

    // Local sounds bound to an entity follow that entity's tick rate
    @ModifyVariable(method = "method_55116(Lnet/minecraft/class_1297;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FF)V", at = @At("HEAD"), ordinal = 1, argsOnly = true)
    public float playLocalSound$Entity(float pitch, @Local(argsOnly = true) class_1297 entity) {
        // Same scaling as the seeded variant, but the single entity parameter needs no ordinal.
        var state = TickRateClientManager.getEntityState(entity);
        return state.sprinting() ? 2 : pitch * (state.rate() / 20.0F);
    }
}
