// Stand-in for Minecraft's PacketByteBuf, over a netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * This stub wraps a ByteBuf and offers three calls, whereas Minecraft's PacketByteBuf extends
 * ByteBuf itself and carries its whole API.
 */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readableBytes() {
        return buf.readableBytes();
    }

    public void method_52983(byte[] bytes) {
        buf.writeBytes(bytes);
    }

    public void method_52979(byte[] bytes) {
        buf.readBytes(bytes);
    }
}
