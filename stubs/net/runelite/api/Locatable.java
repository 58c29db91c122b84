// Stand-in for the game client's API: anything that stands on a tile of the stand-in game.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	WorldPoint getWorldLocation();
}
