/*
 * Sets up one Forge network channel and registers the client-to-server quick-move pattern message
 * on it; init must run before any packet is sent.
 */
package com.brivitor.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AE2CTNetwork {

    private static final String VERSION = "1";

    /**
     * Both version checks accept any string, so a differing VERSION never makes a peer be refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("ae2clienttweaks", "main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(v -> true)
            .serverAcceptedVersions(v -> true)
            .simpleChannel();

    private AE2CTNetwork() {}

    public static void init() {
        // Discriminator 0 identifies this message, and its handler runs on the main thread.
        CHANNEL.messageBuilder(QuickMovePatternPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
               .encoder(QuickMovePatternPacket::encode)
               .decoder(QuickMovePatternPacket::decode)
               .consumerMainThread(QuickMovePatternPacket::handle)
               .add();
    }
}
