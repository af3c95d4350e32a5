// Stand-in for the client's game mode: it keeps the clicks it got.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    public final List<List<Object>> clicks = new ArrayList<>();

    public void m_171799_(int containerId, int slotId, int button, ClickType type, Player player) {
        clicks.add(List.of(containerId, slotId, button, type));
        AbstractContainerMenu menu = player.f_36096_;
        // Only PICKUP acts here, as a plain swap; Minecraft runs every click type through the
        // menu.
        if (type != ClickType.PICKUP || menu.f_38840_ != containerId) return;
        Slot slot = menu.m_38853_(slotId);
        ItemStack carried = menu.carried;
        menu.m_142503_(slot.m_7993_());
        slot.m_5852_(carried);
    }
}
