// Stand-in for AE2's decoded pattern.
package appeng.api.crafting;

public interface IPatternDetails {
}
