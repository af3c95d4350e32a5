// Stand-in for AE2's array-backed inventory.
package appeng.util.inv;

import appeng.api.inventories.InternalInventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class AppEngInternalInventory implements InternalInventory {
    private final ItemStack[] stacks;

    public AppEngInternalInventory(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
    public int size() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    /**
     * Only stores the stack, without notifying a host as AE2 does.
     */
    public void setItemDirect(int slot, ItemStack stack) { stacks[slot] = stack; }
}
