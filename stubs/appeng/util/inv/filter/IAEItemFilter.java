// Stand-in for AE2's inventory insert filter.
package appeng.util.inv.filter;

import appeng.api.inventories.InternalInventory;

import net.minecraft.world.item.ItemStack;

public interface IAEItemFilter {
    boolean allowInsert(InternalInventory inv, int slot, ItemStack stack);
}
