// Stand-in for AE2's base screen.
package appeng.client.gui;

import appeng.menu.AEBaseMenu;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public abstract class AEBaseScreen<T extends AEBaseMenu> extends AbstractContainerScreen<T> {
    protected AEBaseScreen(T menu) { super(menu); }
}
