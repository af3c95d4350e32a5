package com.brivitor.api;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Implemented (via mixin) on {@code PatternAccessTermMenu}. The client sends the clicked
 * slot index together with the server-side ids of the allowed pattern-provider groups in
 * preference order. The server re-validates the slot and moves the pattern item into the
 * first allowed group whose inventory accepts it.
 */
public interface QuickMovePatternTarget {

    /** Server side handler. {@code allowedPatternContainers} holds server container ids. */
    void ae2ct$quickMovePattern(ServerPlayer player, int clickedSlot, List<Long> allowedPatternContainers);
}
