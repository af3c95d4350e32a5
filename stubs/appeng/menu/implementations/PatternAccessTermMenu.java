// Stand-in for AE2's pattern access terminal menu.
package appeng.menu.implementations;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.inventories.InternalInventory;
import appeng.client.gui.me.patternaccess.PatternContainerRecord;
import appeng.helpers.patternprovider.PatternContainer;
import appeng.menu.AEBaseMenu;
import appeng.util.inv.AppEngInternalInventory;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;

public class PatternAccessTermMenu extends AEBaseMenu {
    private final Long2ObjectOpenHashMap<ContainerTracker> byId = new Long2ObjectOpenHashMap<>();

    public PatternAccessTermMenu(int containerId, Player player, List<PatternContainer> containers) {
        super(containerId);
        for (int i = 0; i < 36; i++) addSlot(new Slot(player.inventory, i));
        for (PatternContainer container : containers) {
            long serverId = byId.size() + 1;
            byId.put(serverId, new ContainerTracker(container, container.group(), container.inventory(), serverId));
        }
    }

    private boolean isVisible(PatternContainer container) { return container.visible(); }

    // What AE2's sync hands the client: a copy of each visible container.
    public Map<Long, PatternContainerRecord> records() {
        Map<Long, PatternContainerRecord> records = new HashMap<>();
        for (ContainerTracker tracker : byId.values()) {
            if (!isVisible(tracker.container)) continue;
            // The copy holds the server's own ItemStack objects here; AE2 syncs serialized stacks,
            // so the client gets separate ones.
            AppEngInternalInventory copy = new AppEngInternalInventory(tracker.server.size());
            for (int i = 0; i < copy.size(); i++) copy.setItemDirect(i, tracker.server.getStackInSlot(i));
            records.put(tracker.serverId, new PatternContainerRecord(tracker.serverId, tracker.group, copy));
        }
        return records;
    }

    private record ContainerTracker(PatternContainer container, PatternContainerGroup group, InternalInventory server, long serverId) {
    }
}
