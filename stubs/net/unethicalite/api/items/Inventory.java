// Stand-in for the client's Inventory: the stand-in game's 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	private static List<Item> items()
	{
		return Static.getClient().inventory;
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static int getCount(int id)
	{
		return (int) items().stream().filter(item -> item.getId() == id).count();
	}

	public static int getFreeSlots()
	{
		return SIZE - items().size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() == 0;
	}

	public static void dropAll(Predicate<Item> filter)
	{
		for (Item item : items().toArray(new Item[0]))
		{
			if (filter.test(item))
			{
				// Takes each dropped item out of the list at once; the real client only sends the
				// drop and waits for the game to update the inventory.
				items().remove(item);
				item.interact("Drop");
			}
		}
	}

	/**
	 * Uses the first item of the id with the action.
	 */
	public static void interact(String action, int id)
	{
		Item item = getFirst(id);
		if (item != null)
		{
			item.interact(action);
		}
	}
}
