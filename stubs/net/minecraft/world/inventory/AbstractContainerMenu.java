// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    public ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) { this.f_38840_ = containerId; }
    /**
     * Returns nothing here; Minecraft's addSlot returns the added slot.
     */
    protected void addSlot(Slot slot) { slot.f_40219_ = f_38839_.size(); f_38839_.add(slot); }
    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public void m_142503_(ItemStack stack) { carried = stack; }
}
