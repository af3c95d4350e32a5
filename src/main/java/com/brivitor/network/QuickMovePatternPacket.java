package com.brivitor.network;

import com.brivitor.api.QuickMovePatternTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client to request a quick-move of a pattern item in the open menu.
 *
 * @param containerId              open menu id to validate against the server-side menu
 * @param clickedSlot              slot index of the clicked pattern item within the menu
 * @param allowedPatternContainers ids of the pattern containers the pattern may be moved into
 */
public record QuickMovePatternPacket(int containerId, int clickedSlot, List<Long> allowedPatternContainers) {

    private static final int MAX_CONTAINERS = 4096;

    /**
     * Write order must match decode exactly: containerId, clickedSlot, list size, then each id.
     */
    static void encode(QuickMovePatternPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.containerId);
        buf.m_130130_(packet.clickedSlot);
        buf.m_130130_(packet.allowedPatternContainers.size());
        for (long id : packet.allowedPatternContainers) {
            buf.m_130103_(id);
        }
    }

    static QuickMovePatternPacket decode(FriendlyByteBuf buf) {
        int containerId = buf.m_130242_();
        int clickedSlot = buf.m_130242_();

        // The count is capped at MAX_CONTAINERS, so a larger claimed count reads and allocates at
        // most 4096 ids.
        int size = Math.min(buf.m_130242_(), MAX_CONTAINERS);
        List<Long> containers = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            containers.add(buf.m_130258_());
        }
        return new QuickMovePatternPacket(containerId, clickedSlot, containers);
    }

    static void handle(QuickMovePatternPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        // Acts only when there is a sender, the open menu still carries the packet's containerId,
        // and that menu is a QuickMovePatternTarget; otherwise the request does nothing.
        if (player != null && player.f_36096_.f_38840_ == packet.containerId
                && player.f_36096_ instanceof QuickMovePatternTarget target) {
            target.ae2ct$quickMovePattern(player, packet.clickedSlot, packet.allowedPatternContainers);
        }
        // Marked handled even when the request was ignored.
        ctx.get().setPacketHandled(true);
    }
}
