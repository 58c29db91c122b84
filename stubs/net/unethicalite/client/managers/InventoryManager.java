// Stand-in for the client's InventoryManager: the item containers the client has seen, by container id.
package net.unethicalite.client.managers;

import java.util.List;
import java.util.Map;

import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class InventoryManager
{
	/**
	 * The inventory while logged in, none otherwise.
	 */
	public static Map<Integer, List<Item>> getCachedContainers()
	{
		if (Static.getClient().getGameState() != GameState.LOGGED_IN)
		{
			return Map.of();
		}
		return Map.of(InventoryID.INVENTORY.getId(), Static.getClient().inventory);
	}
}
