// Stand-in for Minecraft's client main, with a server running the mod.
package net.minecraft.client.main;

import io.github.midalor.tickrate.*;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.*;

public class Main {
    public static final class_310 CLIENT = new class_310();
    public static final class_638 LEVEL = CLIENT.field_1687 = new class_638(CLIENT);
    static final int[] BLOCK_ENTITY_TICKS = new int[4];
    record BlockEntity(class_2338 method_31705, int index) implements class_5562 {
        public void method_31703() { BLOCK_ENTITY_TICKS[index]++; }
    }
    static {
        int[][] at = {{8, 8}, {24, 8}, {-8, 8}, {8, 24}};
        for (int n = 0; n < 4; n++) {
            LEVEL.entities.add(n == 0 ? CLIENT.field_1724 = new class_746(0, 8, 64, 8) : new class_1297(n, at[n][0], 64, at[n][1]));
            LEVEL.blockEntities.add(new BlockEntity(new class_2338(at[n][0], 64, at[n][1]), n));
        }
    }
    public static TickStatePayload payload(String... states) {
        TickState server = TickState.NORMAL;
        Map<Integer, TickState> entities = new HashMap<>();
        Map<Long, TickState> chunks = new HashMap<>();
        for (String arg : states) {
            String[] part = arg.split("[=,]");
            String rate = part[part.length - 1];
            TickState state = new TickState(Float.parseFloat(rate.replace("s", "")), rate.endsWith("s"));
            if (part.length == 3) chunks.put(new class_1923(Integer.parseInt(part[0].substring(5)), Integer.parseInt(part[1])).method_8324(), state);
            else if (part[0].equals("server")) server = state;
            else entities.put(Integer.parseInt(part[0].substring(6)), state);
        }
        return new TickStatePayload(server, entities, chunks);
    }
    public static <T extends class_8710> void send(T payload) {
        var type = (class_8710.class_9155<? super class_9129, T>) PayloadTypeRegistry.PLAY_S2C.get(payload.method_56479());
        class_9129 buf = new class_9129(io.netty.buffer.Unpooled.buffer());
        // Encodes and decodes through one buffer and calls the receiver with a null context, with
        // no connection in between.
        type.codec().encode(buf, payload);
        ((ClientPlayNetworking.PlayPayloadHandler<T>) ClientPlayNetworking.HANDLERS.get(type.type())).receive(type.codec().decode(buf), null);
    }
    public static int[] counts() {
        int[] counts = {CLIENT.ticks, LEVEL.ticks, LEVEL.method_54719().steps, CLIENT.field_1713.ticks, CLIENT.textureTicks, 0, 0, 0, 0, 0, 0, 0, 0};
        for (int n = 0; n < 4; n++) counts[5 + n] = LEVEL.entities.get(n).ticks;
        System.arraycopy(BLOCK_ENTITY_TICKS, 0, counts, 9, 4);
        return counts;
    }
    public static float[] pitches(int way) {
        float[] pitches = new float[11];
        for (class_3419 category : class_3419.values()) {
            switch (way) {
                case 0 -> LEVEL.method_43207(24, 64, 8, null, category, 1, 1, false, 0);
                case 1 -> LEVEL.method_67392(null, category, 1, 1);
                case 2 -> LEVEL.method_8449(CLIENT.field_1724, LEVEL.entities.get(2), null, category, 1, 1, 0);
                default -> LEVEL.method_55116(LEVEL.entities.get(3), null, category, 1, 1);
            }
            pitches[category.ordinal()] = LEVEL.pitch;
        }
        return pitches;
    }
    public static int[] oneSecond(String... states) {
        if (states.length > 0) send(payload(states));
        int[] counts = counts();
        // Frames are exactly 50 ms apart on a hand-driven clock, so at 20 ticks per second each
        // frame makes one tick.
        for (int frame = 0; frame < 20; frame++) {
            CLIENT.time += 50;
            CLIENT.method_1523(true);
        }
        int[] after = counts();
        for (int n = 0; n < counts.length; n++) counts[n] = after[n] - counts[n];
        return counts;
    }
    /**
     * Prints one second's counts, the pitches and the overlay instead of launching a game.
     */
    public static void main(String[] args) {
        System.out.println("One second's ticks of client, level, tick manager, particles, textures, entities 0-3, block entities 0-3: "
                + Arrays.toString(oneSecond(args)) + "\nDisplay ticks per chunk: " + LEVEL.displayTicks + "\nOverlay: " + CLIENT.field_1705.overlay + "\nPitch of master, music, record, weather, block, hostile, neutral, player, ambient, voice, ui sounds");
        for (int way = 0; way < 4; way++) System.out.println(new String[] {"at 24,64,8", "of the player", "bound to entity 2", "local to entity 3"}[way] + ": " + Arrays.toString(pitches(way)));
    }
}
