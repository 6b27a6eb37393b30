// Stand-in for Minecraft's FriendlyByteBuf: a ByteBuf over another.
package net.minecraft;

import io.netty.buffer.*;

public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf source) { super(source); }
}
