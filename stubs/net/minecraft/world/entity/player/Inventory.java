// Stand-in for the player's inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Only 36 slots here; Minecraft also has armor and offhand slots.
 */
public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }
    public ItemStack get(int slot) { return items[slot]; }
    public void set(int slot, ItemStack stack) { items[slot] = stack; }
}
