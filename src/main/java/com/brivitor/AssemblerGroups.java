package com.brivitor;

import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.inventories.InternalInventory;
import appeng.core.definitions.AEBlocks;
import appeng.util.inv.filter.IAEItemFilter;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Recognizes molecular assemblers and assembler-matrix pattern heads, and defines the
 * pattern-only inventory filter used by Shift+Click forwarding.
 */
public final class AssemblerGroups {

    private AssemblerGroups() {
    }

    /** A pattern-only inventory filter that allows encoded AE2 patterns whatever their type. */
    public static final IAEItemFilter PATTERNS_ONLY = new IAEItemFilter() {
        @Override
        public boolean allowInsert(InternalInventory inv, int slot, ItemStack stack) {
            // Slot and inventory are ignored, so every slot of a filtered inventory accepts the
            // same stacks.
            return !stack.m_41619_() && PatternDetailsHelper.isEncodedPattern(stack);
        }
    };

    /** True for the AE molecular assembler block item and addon assemblers recognized by registry path. */
    public static boolean isAssembler(Item item) {
        if (item == AEBlocks.MOLECULAR_ASSEMBLER.block().m_5456_()) return true;
        // Only the path is compared, so an item with either path from any namespace counts as an
        // assembler.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Items without a registry key are never assemblers.
        if (id == null) return false;
        String path = id.m_135815_();
        return path.equals("ex_molecular_assembler") || path.equals("assembler_matrix_pattern");
    }
}
