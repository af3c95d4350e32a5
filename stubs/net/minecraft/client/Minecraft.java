// Stand-in for the game client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public MultiPlayerGameMode f_91072_;
    public Player f_91074_;
    public ClientPacketListener connection;

    public static Minecraft m_91087_() { return INSTANCE; }
    /**
     * Ignores the player; the game gives null when there is none.
     */
    public ClientPacketListener m_91403_() { return connection; }
}
