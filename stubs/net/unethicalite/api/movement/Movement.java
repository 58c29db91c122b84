// Stand-in for the client's Movement: walking, recorded but not carried out, and the run toggle.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	private static final String WALK = "Walk";

	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().recordAction(destination.toString(), WALK);
	}

	public static void walkTo(BankLocation bank)
	{
		Static.getClient().recordAction(bank.toString(), WALK);
	}

	public static void setDestination(WorldPoint destination)
	{
		walkTo(destination);
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		// Flips the flag at once, whereas the real client clicks the run orb and waits for the
		// game to change it.
		client.runEnabled = !client.runEnabled;
		client.recordAction("Run", "Toggle");
	}
}
