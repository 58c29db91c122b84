// Stand-in for the client's GlobalCollisionMap: the collision map of the whole world.
package net.unethicalite.api.movement.pathfinder;

public class GlobalCollisionMap implements CollisionMap
{
}
