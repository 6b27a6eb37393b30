// Stand-in for Minecraft's Level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class class_1937 {
    public final List<class_5562> blockEntities = new ArrayList<>();
    public boolean method_8608() { return this instanceof class_638; }
    public void method_18471() { for (class_5562 blockEntity : blockEntities) blockEntity.method_31703(); }
    /**
     * Calls tick directly, without Minecraft's crash-report wrapper.
     */
    public <T extends class_1297> void method_18472(Consumer<T> tick, T entity) { tick.accept(entity); }
}
