// Stand-in for the client's Walker: a straight tile path, and a walk along it, recorded.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

public class Walker
{
	/**
	 * The tiles from the first start to the nearest tile of the destination, one step at a time.
	 */
	public static List<WorldPoint> calculateTilePath(List<WorldPoint> starts, WorldArea destination, CollisionMap collisionMap)
	{
		WorldPoint tile = starts.get(0);
		WorldPoint end = destination.nearestTo(tile);
		List<WorldPoint> path = new ArrayList<>();
		path.add(tile);
		while (!tile.equals(end))
		{
			// Ignores the collision map; the real pathfinder walks around blocked tiles.
			tile = new WorldPoint(tile.getX() + Integer.signum(end.getX() - tile.getX()),
				tile.getY() + Integer.signum(end.getY() - tile.getY()), end.getPlane());
			path.add(tile);
		}
		return path;
	}

	public static boolean walkAlong(List<WorldPoint> path, Map<?, ?> transports)
	{
		Movement.walkTo(path.get(path.size() - 1));
		return true;
	}
}
