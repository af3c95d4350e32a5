// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

/**
 * Immutable here, unlike Minecraft's mutable stack.
 */
public record ItemStack(Item item, int count) {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    public boolean m_41619_() { return item == null || count <= 0; }
    public int m_41613_() { return count; }
    public ItemStack m_41777_() { return new ItemStack(item, count); }
}
