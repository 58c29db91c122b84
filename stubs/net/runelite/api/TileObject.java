// Stand-in for the game client's TileObject: a named object of the stand-in game with its actions, matched exactly.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable
{
	private final String name;
	private final WorldPoint worldLocation;
	private final List<String> actions;

	public TileObject(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo2D(point);
	}

	/**
	 * Only records the action; the client sends it to the game as a menu action.
	 */
	public void interact(String action)
	{
		Static.getClient().recordAction(name, action);
	}
}
