// Stand-in for the client's TileObjects query over the stand-in game's objects; names match exactly.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Players.nearest(Static.getClient().objects, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}

	/**
	 * The first object of one of the names within the distance of the point.
	 */
	public static TileObject getFirstSurrounding(WorldPoint point, int distance, String... names)
	{
		return Static.getClient().objects.stream()
			.filter(object -> Arrays.asList(names).contains(object.getName()))
			.filter(object -> object.distanceTo(point) <= distance)
			.findFirst()
			.orElse(null);
	}
}
