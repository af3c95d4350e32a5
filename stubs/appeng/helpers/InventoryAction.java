// Stand-in for AE2's inventory actions.
package appeng.helpers;

public enum InventoryAction { PICKUP_OR_SET_DOWN }
