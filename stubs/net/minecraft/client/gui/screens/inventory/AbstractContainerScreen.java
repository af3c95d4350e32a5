// Stand-in for Minecraft's container screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;

    /**
     * Takes only the menu, while the game's constructor also takes inventory and title.
     */
    protected AbstractContainerScreen(T menu) { this.menu = menu; }
    public T m_6262_() { return menu; }

    public void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91072_.m_171799_(menu.f_38840_, slot == null ? slotId : slot.f_40219_, button, type, mc.f_91074_);
    }
}
