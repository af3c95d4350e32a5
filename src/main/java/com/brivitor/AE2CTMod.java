/*
 * Entry point that Forge constructs on load; construction registers the mod's network messages
 * through AE2CTNetwork.init.
 */
package com.brivitor;

import com.brivitor.network.AE2CTNetwork;

import net.minecraftforge.fml.common.Mod;

/** The mod's entry point: Forge constructs it, and it registers the mod's network messages. */
@Mod("ae2clienttweaks")
public class AE2CTMod {

    public AE2CTMod() {
        AE2CTNetwork.init();
    }
}
