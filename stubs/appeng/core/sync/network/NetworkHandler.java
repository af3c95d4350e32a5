// Stand-in for AE2's network handler: it keeps the packets sent.
package appeng.core.sync.network;

import appeng.core.sync.packets.InventoryActionPacket;

import java.util.*;

public class NetworkHandler {
    private static final NetworkHandler INSTANCE = new NetworkHandler();
    public final List<InventoryActionPacket> sent = new ArrayList<>();

    public static NetworkHandler instance() { return INSTANCE; }
    public void sendToServer(InventoryActionPacket packet) { sent.add(packet); }
}
