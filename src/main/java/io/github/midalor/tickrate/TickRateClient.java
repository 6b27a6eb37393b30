/*
 * Client entrypoint that registers the tick-state payload's codec for server-to-client play
 * packets and a receiver that hands each decoded payload to TickRateClientManager, which keeps
 * only the latest.
 */
package io.github.midalor.tickrate;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

@Environment(EnvType.CLIENT)
public class TickRateClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        PayloadTypeRegistry.playS2C().register(TickStatePayload.ID, TickStatePayload.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(TickStatePayload.ID, (payload, context) -> TickRateClientManager.onPayload(payload));
    }
}
