// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player {
    public final Inventory inventory = new Inventory();
    private final Level level = new Level();
    /**
     * Starts null here; Minecraft starts it as the inventory menu.
     */
    public AbstractContainerMenu f_36096_;

    public Level m_9236_() { return level; }
}
