// Stand-in for Minecraft's menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    public int f_40219_;

    public Slot(Container container, int slot) { this.f_40218_ = container; this.slot = slot; }
    public ItemStack m_7993_() { return f_40218_.get(slot); }
    /**
     * Skips the setChanged call that Minecraft makes after storing.
     */
    public void m_5852_(ItemStack stack) { f_40218_.set(slot, stack); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
}
