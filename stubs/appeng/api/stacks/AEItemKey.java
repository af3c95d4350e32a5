// Stand-in for AE2's item key.
package appeng.api.stacks;

import net.minecraft.world.item.Item;

public record AEItemKey(Item item) {
    public Item getItem() { return item; }
}
