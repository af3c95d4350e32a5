// Stand-in for the client's play-packet listener.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public record ClientPacketListener(Connection connection) {
    public Connection m_104910_() { return connection; }
}
