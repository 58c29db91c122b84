// Stand-in for the client's Equipment: what the stand-in game's player wears.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.unethicalite.client.Static;

public class Equipment
{
	/**
	 * Whether any of the ids is worn.
	 */
	public static boolean contains(int... ids)
	{
		return Static.getClient().equipment.stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
