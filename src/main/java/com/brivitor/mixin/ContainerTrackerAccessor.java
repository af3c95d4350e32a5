/*
 * Exposes the private tracker that the terminal's server-side menu keeps per container: the
 * container with its visible flag, its group, and the real inventory that a move writes to.
 */
package com.brivitor.mixin;

import appeng.api.implementations.blockentities.PatternContainerGroup;
import appeng.api.inventories.InternalInventory;
import appeng.helpers.patternprovider.PatternContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the server-side tracker that the pattern access terminal keeps for each pattern container. */
@Mixin(targets = "appeng.menu.implementations.PatternAccessTermMenu$ContainerTracker", remap = false)
public interface ContainerTrackerAccessor {

    /**
     * Each value names the target field, so the method names need not match the fields.
     */
    @Accessor("container")
    PatternContainer ae2ct$container();

    @Accessor("group")
    PatternContainerGroup ae2ct$group();

    @Accessor("server")
    InternalInventory ae2ct$server();
}
