package barrows.tasks;

import net.runelite.api.Actor;
import net.runelite.api.coords.WorldPoint;

public enum Brother
{
	AHRIM("Ahrim the Blighted", 457, new WorldPoint(3565, 3289, 0), 98),
	DHAROK("Dharok the Wretched", 458, new WorldPoint(3575, 3298, 0), 115),
	GUTHAN("Guthan the Infested", 459, new WorldPoint(3577, 3282, 0), 115),
	KARIL("Karil the Tainted", 460, new WorldPoint(3566, 3275, 0), 98),
	TORAG("Torag the Corrupted", 461, new WorldPoint(3553, 3283, 0), 115),
	VERAC("Verac the Defiled", 462, new WorldPoint(3557, 3298, 0), 115);

	private final String npcName;
	private final int killedVarbit;
	private final WorldPoint digLocation;
	private final int potentialValue;

	Brother(String npcName, int killedVarbit, WorldPoint digLocation, int potentialValue)
	{
		this.npcName = npcName;
		this.killedVarbit = killedVarbit;
		this.digLocation = digLocation;
		this.potentialValue = potentialValue;
	}

	public String getName()
	{
		return npcName;
	}

	public String getNpcName()
	{
		return npcName;
	}

	public int getKilledVarbit()
	{
		return killedVarbit;
	}

	public WorldPoint getDigLocation()
	{
		return digLocation;
	}

	public int getPotentialValue()
	{
		return potentialValue;
	}

	/**
	 * Whether the actor's name holds a brother's NPC name.
	 */
	public static boolean isBrother(Actor actor)
	{
		String name = actor.getName();
		if (name == null)
		{
			return false;
		}

		for (Brother brother : values())
		{
			if (name.contains(brother.npcName))
			{
				return true;
			}
		}
		return false;
	}
}
