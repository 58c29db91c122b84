// Stand-in for the client's House: the player-owned house, an instanced region, and its restoring pool.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class House
{
	private static final int FULL_ENERGY = 100;

	public static boolean isInside()
	{
		return Static.getClient().isInInstancedRegion();
	}

	/**
	 * Whether health, prayer, run or special energy is below full.
	 */
	public static boolean isPoolDrinkUseful()
	{
		Client client = Static.getClient();
		return client.health < Skills.getLevel(Skill.HITPOINTS)
			|| client.prayerPoints < Skills.getLevel(Skill.PRAYER)
			|| client.runEnergy < FULL_ENERGY
			|| client.specialEnergy < FULL_ENERGY;
	}

	/**
	 * Drinks from the nearest object whose name holds "pool"; false when there is none.
	 */
	public static boolean drinkFromPool()
	{
		TileObject pool = TileObjects.getNearest(object -> object.getName() != null && object.getName().toLowerCase().contains("pool"));
		if (pool == null)
		{
			return false;
		}
		pool.interact("Drink");
		return true;
	}
}
