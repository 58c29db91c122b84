// Stand-in for the client's Reachable: whether the player can reach something to interact with it.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class Reachable
{
	private static final int REACH = 15;

	/**
	 * On the player's plane and at most 15 tiles away.
	 */
	public static boolean isInteractable(Locatable target)
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		WorldPoint location = target.getWorldLocation();
		// Distance only here; the real check also tests blocking walls.
		return location.getPlane() == player.getPlane() && location.distanceTo2D(player) <= REACH;
	}
}
