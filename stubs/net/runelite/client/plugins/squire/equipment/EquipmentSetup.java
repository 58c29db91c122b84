// Stand-in for the client's EquipmentSetup: the item id worn in each equipment slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetup
{
	private final Map<EquipmentInventorySlot, Integer> ids;

	public EquipmentSetup(Map<EquipmentInventorySlot, Integer> ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids.values().stream().mapToInt(Integer::intValue).toArray();
	}

	public int get(EquipmentInventorySlot slot)
	{
		return ids.getOrDefault(slot, -1);
	}
}
