// Stand-in for AE2's inventory action packet.
package appeng.core.sync.packets;

import appeng.helpers.InventoryAction;

public record InventoryActionPacket(InventoryAction action, int slot, long id) {
}
