// Stand-in for the client's Gear: checks and wears a set of item ids.
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear
{
	/**
	 * Whether every id is worn; true for none.
	 */
	public static boolean isEquipped(int[] ids)
	{
		return Arrays.stream(ids).allMatch(Equipment::contains);
	}

	/**
	 * Wears each of the ids that the inventory holds.
	 */
	public static void swapTo(int[] ids)
	{
		Client client = Static.getClient();
		for (int id : ids)
		{
			Item item = Inventory.getFirst(id);
			if (item != null)
			{
				// Moved at once here; the real client waits on the server.
				client.inventory.remove(item);
				client.equipment.add(item);
				client.recordAction(item.getName(), "Wear");
			}
		}
	}
}
