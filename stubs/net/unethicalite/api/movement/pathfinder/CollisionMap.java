// Stand-in for the client's CollisionMap: which tiles block movement. The stand-in game has no walls.
package net.unethicalite.api.movement.pathfinder;

public interface CollisionMap
{
}
