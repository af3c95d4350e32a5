// Stand-in for AE2's item inventory.
package appeng.api.inventories;

import net.minecraft.world.item.ItemStack;

public interface InternalInventory {
    int size();
    ItemStack getStackInSlot(int slot);
    void setItemDirect(int slot, ItemStack stack);
    default boolean isItemValid(int slot, ItemStack stack) { return true; }

    /**
     * Only empty slots take the stack here; AE2 also merges into matching stacks and can insert
     * part of it.
     */
    default ItemStack addItems(ItemStack stack) {
        for (int i = 0; i < size(); i++) {
            if (!getStackInSlot(i).m_41619_() || !isItemValid(i, stack)) continue;
            setItemDirect(i, stack);
            return ItemStack.f_41583_;
        }
        return stack;
    }
}
