// Stand-in for Minecraft's packet buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public record FriendlyByteBuf(ByteBuf buf) {
    public void m_130130_(int value) { m_130103_(value & 0xFFFFFFFFL); }
    public int m_130242_() { return (int) m_130258_(); }

    public void m_130103_(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) buf.writeByte((int) (value & 0x7F) | 0x80);
        buf.writeByte((int) value);
    }

    public long m_130258_() {
        long value = 0;
        // Unbounded here; Minecraft rejects a VarInt longer than 5 bytes and a VarLong longer than
        // 10.
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
}
