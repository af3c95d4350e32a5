package com.brivitor.mixin;

import appeng.api.crafting.IPatternDetails;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.stacks.AEItemKey;
import appeng.blockentity.crafting.IMolecularAssemblerSupportedPattern;
import appeng.helpers.patternprovider.PatternContainer;
import appeng.menu.implementations.PatternAccessTermMenu;
import appeng.util.inv.FilteredInternalInventory;

import com.brivitor.AssemblerGroups;
import com.brivitor.api.QuickMovePatternTarget;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Server side of Shift+Click pattern forwarding: re-finds the clicked player-inventory
 * slot and moves the pattern item into the first allowed, visible provider group whose
 * inventory accepts it.
 */
@Mixin(value = PatternAccessTermMenu.class, remap = false)
public abstract class PatternAccessTermMenuMixin implements QuickMovePatternTarget {

    @Shadow
    private Long2ObjectOpenHashMap<?> byId;

    @Shadow
    private boolean isVisible(PatternContainer te) {
        throw new AssertionError();
    }

    @Override
    public void ae2ct$quickMovePattern(ServerPlayer player, int clickedSlot, List<Long> allowedPatternContainers) {
        PatternAccessTermMenu self = (PatternAccessTermMenu) (Object) this;

        // The index comes from the client packet, so it is range-checked before the slot lookup.
        if (clickedSlot < 0 || clickedSlot >= self.f_38839_.size()) return;
        Slot source = self.m_38853_(clickedSlot);
        // Only slots backed by the player's Inventory may be a source.
        if (!(source.f_40218_ instanceof Inventory)) return;
        ItemStack held = source.m_7993_();
        // A stack whose count isn't exactly one is left alone, because the whole stack is copied
        // in and then the source slot is replaced.
        if (held.m_41613_() != 1) return;
        IPatternDetails pattern = PatternDetailsHelper.decodePattern(held, player.m_9236_());
        if (pattern == null) return;

        // Assembler patterns may only go to assembler groups, all others only to non-assembler groups.
        boolean assemblerPattern = pattern instanceof IMolecularAssemblerSupportedPattern;

        for (Long id : allowedPatternContainers) {
            // Ids come from the client; unknown ids or entries that aren't trackers are skipped.
            if (!(this.byId.get(id) instanceof ContainerTrackerAccessor t)) continue;
            // Visibility is checked again here, so hidden providers are never filled, whatever the
            // client sent.
            if (!this.isVisible(t.ae2ct$container())) continue;

            AEItemKey icon = t.ae2ct$group().icon();
            // A group without an icon counts as a non-assembler group.
            boolean assemblerGroup = icon != null && AssemblerGroups.isAssembler(icon.getItem());
            if (assemblerGroup != assemblerPattern) continue; // pattern type must match the target category

            FilteredInternalInventory inv =
                    new FilteredInternalInventory(t.ae2ct$server(), AssemblerGroups.PATTERNS_ONLY);
            // A copy is inserted. With a count of one, the remainder is either empty or the whole
            // item, so a partial move cannot happen.
            ItemStack remainder = inv.addItems(held.m_41777_());
            if (remainder.m_41619_()) {
                // The source is only cleared after a full insert.
                source.m_5852_(ItemStack.f_41583_);
                return;
            }
        }
        // No allowed group was accepted (full, missing, or filtered). Keep the pattern.
    }
}
