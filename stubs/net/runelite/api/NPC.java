// Stand-in for the game client's NPC: a non-player character of the stand-in game.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	public NPC(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}
}
