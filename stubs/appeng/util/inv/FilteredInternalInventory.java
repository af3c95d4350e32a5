// Stand-in for AE2's filtered inventory.
package appeng.util.inv;

import appeng.api.inventories.InternalInventory;
import appeng.util.inv.filter.IAEItemFilter;

import net.minecraft.world.item.ItemStack;

public record FilteredInternalInventory(InternalInventory delegate, IAEItemFilter filter) implements InternalInventory {
    public int size() { return delegate.size(); }
    public ItemStack getStackInSlot(int slot) { return delegate.getStackInSlot(slot); }
    public void setItemDirect(int slot, ItemStack stack) { delegate.setItemDirect(slot, stack); }
    public boolean isItemValid(int slot, ItemStack stack) { return filter.allowInsert(this, slot, stack) && delegate.isItemValid(slot, stack); }
}
