// Stand-in for AE2's block definitions.
package appeng.core.definitions;

import net.minecraft.world.level.block.Block;

public final class AEBlocks {
    /**
     * A plain new Block here, not AE2's molecular assembler block.
     */
    public static final BlockDefinition MOLECULAR_ASSEMBLER = new BlockDefinition(new Block());

    public record BlockDefinition(Block block) {
    }
}
