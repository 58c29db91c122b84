// Stand-in for the client's TileItems query over the stand-in game's ground items.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(int... ids)
	{
		return Players.nearest(Static.getClient().groundItems, item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
