// Stand-in for Fabric API's payload type registry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

public interface PayloadTypeRegistry<B> {
    Map<class_8710.class_9154<?>, class_8710.class_9155<?, ?>> PLAY_S2C = new HashMap<>();
    static PayloadTypeRegistry<class_9129> playS2C() { return new PayloadTypeRegistry<>() {}; }
    /**
     * Registering an id again replaces it here; Fabric API throws instead.
     */
    default <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
        PLAY_S2C.put(id, type);
        return type;
    }
}
