// Stand-in for AE2's crafting pattern.
package appeng.blockentity.crafting;

import appeng.api.crafting.IPatternDetails;

public interface IMolecularAssemblerSupportedPattern extends IPatternDetails {
}
