// Stand-in for Minecraft's container of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack get(int slot);
    void set(int slot, ItemStack stack);
}
