// Stand-in for AE2's provider group.
package appeng.api.implementations.blockentities;

import appeng.api.stacks.AEItemKey;

import net.minecraft.network.chat.Component;

public record PatternContainerGroup(AEItemKey icon, Component name) {
}
