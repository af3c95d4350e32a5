// Stand-in for AE2's pattern container.
package appeng.helpers.patternprovider;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.inventories.InternalInventory;

public record PatternContainer(PatternContainerGroup group, InternalInventory inventory, boolean visible) {
}
