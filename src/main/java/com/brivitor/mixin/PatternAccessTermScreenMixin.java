package com.brivitor.mixin;

import appeng.api.crafting.IPatternDetails;
import appeng.api.crafting.PatternDetailsHelper;
import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.blockentity.crafting.IMolecularAssemblerSupportedPattern;
import appeng.client.gui.AEBaseScreen;
import appeng.client.gui.me.patternaccess.PatternAccessTermScreen;
import appeng.client.gui.me.patternaccess.PatternContainerRecord;
import appeng.core.sync.network.NetworkHandler;
import appeng.core.sync.packets.InventoryActionPacket;
import appeng.helpers.InventoryAction;
import appeng.util.inv.AppEngInternalInventory;

import com.brivitor.AssemblerGroups;
import com.brivitor.network.AE2CTNetwork;
import com.brivitor.network.QuickMovePatternPacket;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client side of Shift+Click pattern forwarding on pattern access terminals.
 *
 * If the server has this mod, the allowed target groups are sent in a
 * {@link QuickMovePatternPacket} and the server performs the move. Otherwise the pattern is
 * placed into the first empty slot of the allowed groups through AE2's own inventory action.
 * If no allowed group has room, the click is consumed without moving anything.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class PatternAccessTermScreenMixin {

    /**
     * Extended AE's pattern terminal keeps its own {@code byId} map and {@code rows} list;
     * both are resolved via reflection, cached on first successful lookup, and fail closed
     * (null → no forwarding) if the class or field is absent.
     */
    private static final String AE2CT$EAE_SCREEN =
            "com.glodblock.github.extendedae.client.gui.GuiExPatternTerminal";
    /**
     * These caches are volatile. Two threads racing on a lookup only repeat the same reflection.
     */
    private static volatile Field ae2ct$eaeById;
    private static volatile Field ae2ct$rowsField;
    /**
     * This holds the class where "rows" was found. A screen that isn't an instance of it triggers
     * a new lookup.
     */
    private static volatile Class<?> ae2ct$rowsOwner;

    /**
     * This runs for every container screen. The early returns leave clicks on other screens to the
     * normal handler.
     */
    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void ae2ct$onShiftClickPlayerSlot(Slot slot, int slotIdx, int mouseButton,
                                              ClickType clickType, CallbackInfo ci) {
        if (!((Object) this instanceof AEBaseScreen<?> screen)) return;
        Map<Long, PatternContainerRecord> byId = ae2ct$records(screen);
        // A null map means the click is not consumed and falls through to the normal handler.
        if (byId == null) return; // not a pattern-access screen we understand

        if (clickType != ClickType.QUICK_MOVE || mouseButton != 0 || slot == null || !slot.m_6657_()) return;
        if (!PatternDetailsHelper.isEncodedPattern(slot.m_7993_())) return;
        Minecraft mc = Minecraft.m_91087_();
        // Decoding needs a client level. Without one, the click is handled normally.
        if (mc.f_91073_ == null) return;
        IPatternDetails details = PatternDetailsHelper.decodePattern(slot.m_7993_(), mc.f_91073_);
        if (details == null) return;
        boolean assemblerPattern = details instanceof IMolecularAssemblerSupportedPattern;

        ArrayList<PatternContainerRecord> all = new ArrayList<>();
        // Fallback order: groups are sorted by lower-cased name, then each group's records in
        // their natural order. For example, "assembler" sorts before "Furnace".
        TreeMap<String, ArrayList<PatternContainerRecord>> byName = new TreeMap<>();
        for (PatternContainerRecord r : byId.values()) {
            String name = r.getGroup().name().getString().toLowerCase(Locale.ROOT);
            byName.computeIfAbsent(name, k -> new ArrayList<>()).add(r);
        }
        for (ArrayList<PatternContainerRecord> group : byName.values()) {
            Collections.sort(group);
            all.addAll(group);
        }

        // The order shown in the rows is used when it can be read, and name order otherwise.
        ArrayList<PatternContainerRecord> ordered = ae2ct$visibleRecords(screen);
        // If the rows can be read, non-assembler patterns only consider groups shown in the rows.
        if (ordered == null) {
            ordered = all;
        } else if (assemblerPattern) {
            // Assembler patterns prefer the groups shown in the rows, then fall back to the
            // remaining groups. The server still re-checks group type and visibility.
            Set<PatternContainerRecord> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            // Records are matched by identity, so a record counts as seen only if that exact
            // object appears in the rows.
            seen.addAll(ordered);
            ordered = new ArrayList<>(ordered);
            for (PatternContainerRecord record : all) {
                if (!seen.contains(record)) ordered.add(record);
            }
        }

        ArrayList<PatternContainerRecord> allowed = new ArrayList<>();
        for (PatternContainerRecord r : ordered) {
            PatternContainerGroup group = r.getGroup();
            boolean assemblerGroup = group.icon() != null && AssemblerGroups.isAssembler(group.icon().getItem());
            if (assemblerGroup != assemblerPattern) continue; // a pattern never crosses the assembler/provider line
            allowed.add(r);
        }

        // The client-chosen empty slot is used only on the path without the mod; the mod path lets
        // the server choose.
        PatternContainerRecord firstTargetRecord = null;
        int firstTargetSlot = -1;
        outer:
        for (PatternContainerRecord r : allowed) {
            AppEngInternalInventory inv = r.getInventory();
            for (int i = 0; i < inv.size(); ++i) {
                if (!inv.getStackInSlot(i).m_41619_()) continue;
                firstTargetRecord = r;
                firstTargetSlot = i;
                break outer;
            }
        }
        if (firstTargetRecord == null) {
            // The click is consumed even though nothing moves.
            ci.cancel(); // full; never fall through to vanilla shift-upload
            return;
        }

        ClientPacketListener conn = mc.m_91403_();
        // The channel is present only if the server registered it, meaning it runs this mod.
        if (conn != null && AE2CTNetwork.CHANNEL.isRemotePresent(conn.m_104910_())) {
            ArrayList<Long> allowedIds = new ArrayList<>();
            // Ids keep the preference order of allowed; the server tries them in this order.
            for (PatternContainerRecord r : allowed) allowedIds.add(r.getServerId());
            AE2CTNetwork.CHANNEL.sendToServer(new QuickMovePatternPacket(
                    screen.m_6262_().f_38840_, slot.f_40219_, allowedIds));
            ci.cancel();
            return;
        }

        // Server without this mod: pick up the pattern and set it down into the first
        // empty slot found above via AE2's inventory action, mirroring it locally.
        ItemStack pattern = slot.m_7993_().m_41777_();
        // Without a controller or player, the pickup click is skipped, but the set-down packet is
        // still sent.
        if (mc.f_91072_ != null && mc.f_91074_ != null) {
            mc.f_91072_.m_171799_(screen.m_6262_().f_38840_, slot.f_40219_, 0, ClickType.PICKUP, mc.f_91074_);
        }
        InventoryActionPacket packet = new InventoryActionPacket(InventoryAction.PICKUP_OR_SET_DOWN, firstTargetSlot, firstTargetRecord.getServerId());
        NetworkHandler.instance().sendToServer(packet);
        screen.m_6262_().m_142503_(ItemStack.f_41583_);
        // The copy taken before the pickup click is what appears in the target slot.
        firstTargetRecord.getInventory().setItemDirect(firstTargetSlot, pattern);
        ci.cancel();
    }

    /** Accesses this terminal screen's server-id -> provider record map via the appropriate field. */
    @SuppressWarnings("unchecked")
    private static Map<Long, PatternContainerRecord> ae2ct$records(AEBaseScreen<?> screen) {
        // AE's own screen exposes the map through an accessor, so no reflection is needed.
        if (screen instanceof PatternAccessTermScreen) {
            return ((PatternAccessTermScreenAccessor) screen).ae2ct$getById();
        }
        // The walk goes up the superclasses so subclasses of the extended screen also match. It
        // stops at AEBaseScreen.
        for (Class<?> c = screen.getClass(); c != null && c != AEBaseScreen.class; c = c.getSuperclass()) {
            if (!AE2CT$EAE_SCREEN.equals(c.getName())) continue;
            try {
                Field f = ae2ct$eaeById;
                // The cached field is reused for any class with the extended screen's name.
                if (f == null) {
                    f = c.getDeclaredField("byId");
                    f.setAccessible(true);
                    ae2ct$eaeById = f;
                }
                return (Map<Long, PatternContainerRecord>) f.get(screen);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                return null;
            }
        }
        return null;
    }

    /** Records in the order the screen's rows show them, or null if the rows can't be read. */
    private static ArrayList<PatternContainerRecord> ae2ct$visibleRecords(AEBaseScreen<?> screen) {
        try {
            Field f = ae2ct$rowsField;
            // The cache is recomputed when it is empty or belongs to a class this screen isn't an
            // instance of.
            if (f == null || ae2ct$rowsOwner == null || !ae2ct$rowsOwner.isInstance(screen)) {
                f = null;
                // The most derived class declaring "rows" wins.
                for (Class<?> c = screen.getClass(); c != null && c != AEBaseScreen.class && f == null; c = c.getSuperclass()) {
                    try {
                        f = c.getDeclaredField("rows");
                        f.setAccessible(true);
                        ae2ct$rowsOwner = c;
                    } catch (NoSuchFieldException ignored) {
                    }
                }
                if (f == null) return null;
                ae2ct$rowsField = f;
            }
            ArrayList<PatternContainerRecord> out = new ArrayList<>();
            for (Object row : (List<?>) f.get(screen)) {
                // Rows that aren't records are skipped.
                if (!(row instanceof Record)) continue;
                for (RecordComponent component : row.getClass().getRecordComponents()) {
                    if (component.getType() != PatternContainerRecord.class) continue;
                    Method accessor = component.getAccessor();
                    accessor.setAccessible(true);
                    PatternContainerRecord record = (PatternContainerRecord) accessor.invoke(row);
                    // Only consecutive repeats collapse: rows A, A, B, A give A, B, A.
                    if (record != null && (out.isEmpty() || out.get(out.size() - 1) != record)) out.add(record);
                }
            }
            return out;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Any failure returns null, and the caller then uses name order.
            return null;
        }
    }
}
