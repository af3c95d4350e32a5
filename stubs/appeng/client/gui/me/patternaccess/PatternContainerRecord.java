// Stand-in for AE2's client record of a pattern container.
package appeng.client.gui.me.patternaccess;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.util.inv.AppEngInternalInventory;

public record PatternContainerRecord(long getServerId, PatternContainerGroup getGroup, AppEngInternalInventory getInventory)
        implements Comparable<PatternContainerRecord> {
    public int compareTo(PatternContainerRecord other) { return Long.compare(getServerId, other.getServerId); }
}
