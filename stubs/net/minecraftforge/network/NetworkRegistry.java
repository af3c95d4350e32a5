// Stand-in for Forge's channel registry.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Set<ResourceLocation> CHANNELS = new HashSet<>();

    public record ChannelBuilder(ResourceLocation name) {
        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }
        /**
         * Versions are ignored here; Forge checks them when clients and servers connect.
         */
        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { return this; }
        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) { return this; }
        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) { return this; }

        public SimpleChannel simpleChannel() {
            CHANNELS.add(name);
            return new SimpleChannel(name);
        }
    }
}
