// Stand-in for AE2's pattern decoding.
package appeng.api.crafting;

import appeng.blockentity.crafting.IMolecularAssemblerSupportedPattern;
import appeng.crafting.pattern.EncodedPatternItem;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class PatternDetailsHelper {
    public static boolean isEncodedPattern(ItemStack stack) { return stack.item() instanceof EncodedPatternItem; }

    public static IPatternDetails decodePattern(ItemStack stack, Level level) {
        if (!(stack.item() instanceof EncodedPatternItem pattern)) return null;
        // Kind comes from the item alone here; AE2 decodes the stack's stored data.
        return pattern.crafting ? new IMolecularAssemblerSupportedPattern() {} : new IPatternDetails() {};
    }
}
