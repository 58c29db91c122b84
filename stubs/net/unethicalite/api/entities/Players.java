// Stand-in for the client's Players query: the local player of the stand-in game.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}

	/**
	 * The entity that passes the filter nearest to the local player, or null.
	 */
	static <T extends Locatable> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		return entities.stream()
			.filter(filter)
			.min(Comparator.comparingInt(entity -> entity.getWorldLocation().distanceTo2D(getLocal().getWorldLocation())))
			.orElse(null);
	}
}
