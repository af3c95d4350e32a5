// Stand-in for AE2's base menu.
package appeng.menu;

import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AEBaseMenu extends AbstractContainerMenu {
    protected AEBaseMenu(int containerId) { super(containerId); }
}
