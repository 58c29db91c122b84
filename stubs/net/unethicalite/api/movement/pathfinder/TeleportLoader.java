// Stand-in for the client's TeleportLoader: the house teleport, by breaking a house teleport tablet.
package net.unethicalite.api.movement.pathfinder;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

public class TeleportLoader
{
	private static final int HOUSE_TABLET = 8013;

	public static boolean canEnterHouse()
	{
		return Inventory.getFirst(HOUSE_TABLET) != null;
	}

	public static void enterHouse()
	{
		Item tablet = Inventory.getFirst(HOUSE_TABLET);
		if (tablet != null)
		{
			tablet.interact("Break");
		}
	}
}
