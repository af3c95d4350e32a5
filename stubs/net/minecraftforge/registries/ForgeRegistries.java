// Stand-in for Forge's registries; the host fills them.
package net.minecraftforge.registries;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final Registry ITEMS = new Registry();

    public static class Registry extends HashMap<Item, ResourceLocation> {
        /**
         * Unknown items give null here, where Forge's item registry gives its default key.
         */
        public ResourceLocation getKey(Item item) { return get(item); }
    }
}
