/*
 * Custom play payload with the server's state and per-entity and per-chunk overrides. read must
 * take fields in write's order: server state, entity count and id/state pairs, then chunk count
 * and packed-key/state pairs.
 */
package io.github.midalor.tickrate;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

@Environment(EnvType.CLIENT)
public record TickStatePayload(TickState server, Map<Integer, TickState> entities, Map<Long, TickState> chunks) implements class_8710 {

    public static final class_8710.class_9154<TickStatePayload> ID = new class_8710.class_9154<>(class_2960.method_60655("tickrate", "state"));
    /**
     * method_56438 takes a member encoder, called with the value and then the buffer, so the
     * instance method write fits.
     */
    public static final class_9139<class_2540, TickStatePayload> CODEC = class_9139.method_56438(TickStatePayload::write, TickStatePayload::read);

    private void write(class_2540 buf) {
        writeState(buf, server);
        buf.writeInt(entities.size());
        entities.forEach((id, state) -> writeState(buf.writeInt(id), state));
        buf.writeInt(chunks.size());
        chunks.forEach((key, state) -> writeState(buf.writeLong(key), state));
    }

    private static TickStatePayload read(class_2540 buf) {
        TickState server = readState(buf);
        Map<Integer, TickState> entities = new HashMap<>();
        // The count comes first; zero or a negative count reads no pairs, and a repeated id keeps
        // the last state read.
        for (int n = buf.readInt(); n > 0; n--) entities.put(buf.readInt(), readState(buf));
        Map<Long, TickState> chunks = new HashMap<>();
        for (int n = buf.readInt(); n > 0; n--) chunks.put(buf.readLong(), readState(buf));
        return new TickStatePayload(server, entities, chunks);
    }

    private static void writeState(ByteBuf buf, TickState state) {
        // Each state takes five bytes, so a payload with one chunk override is 5+4+4+8+5 = 26
        // bytes.
        buf.writeFloat(state.rate()).writeBoolean(state.sprinting());
    }

    private static TickState readState(ByteBuf buf) {
        return new TickState(buf.readFloat(), buf.readBoolean());
    }

    @Override
    public class_8710.class_9154<TickStatePayload> method_56479() {
        return ID;
    }
}
