// Stand-in for the client's LocalCollisionMap: the world's collision map joined with the loaded scene's. The
// stand-in game has no walls, so it blocks nothing.
package net.unethicalite.api.movement.pathfinder;

public class LocalCollisionMap implements CollisionMap
{
	public LocalCollisionMap(GlobalCollisionMap global, boolean blockDoors)
	{
	}
}
