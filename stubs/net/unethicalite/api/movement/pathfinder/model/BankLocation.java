// Stand-in for the client's BankLocation: a few banks of the game world.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	/**
	 * Four banks only here; the real enum lists many more.
	 */
	CANIFIS_BANK(new WorldPoint(3512, 3480, 0)),
	VARROCK_WEST_BANK(new WorldPoint(3185, 3436, 0)),
	EDGEVILLE_BANK(new WorldPoint(3094, 3493, 0)),
	CASTLE_WARS_BANK(new WorldPoint(2443, 3083, 0));

	private final WorldPoint location;

	BankLocation(WorldPoint location)
	{
		this.location = location;
	}

	/**
	 * The bank nearest to the local player.
	 */
	public static BankLocation getNearestCommon()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.location.distanceTo2D(player)))
			.orElseThrow();
	}
}
