// Stand-in for AE2's encoded pattern item.
package appeng.crafting.pattern;

import net.minecraft.world.item.Item;

public class EncodedPatternItem extends Item {
    /**
     * A flag here, where AE2 uses separate pattern item classes.
     */
    public final boolean crafting;

    public EncodedPatternItem(boolean crafting) { this.crafting = crafting; }
    public String toString() { return crafting ? "crafting pattern" : "processing pattern"; }
}
