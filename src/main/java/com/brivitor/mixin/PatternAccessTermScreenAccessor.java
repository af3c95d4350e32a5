/*
 * Exposes the terminal screen's map from server id to the client's record of each shown provider,
 * holding its group and the client's copy of its inventory.
 */
package com.brivitor.mixin;

import appeng.client.gui.me.patternaccess.PatternAccessTermScreen;
import appeng.client.gui.me.patternaccess.PatternContainerRecord;

import java.util.Map;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the terminal screen's server-id -> provider record map. */
@Mixin(value = PatternAccessTermScreen.class, remap = false)
public interface PatternAccessTermScreenAccessor {

    @Accessor("byId")
    Map<Long, PatternContainerRecord> ae2ct$getById();
}
