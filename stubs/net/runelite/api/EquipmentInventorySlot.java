// Stand-in for the game client's EquipmentInventorySlot enum, with the values the plugin uses.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
