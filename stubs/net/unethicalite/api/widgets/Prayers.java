// Stand-in for the client's Prayers: the stand-in game's prayer points and active prayers.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().prayerPoints;
	}

	public static boolean anyActive()
	{
		return !Static.getClient().activePrayers.isEmpty();
	}

	public static void disableAll()
	{
		flick(List.of());
	}

	/**
	 * Makes exactly the given prayers active.
	 */
	public static void flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		// Applied at once here; the real client waits on the server.
		client.activePrayers.clear();
		client.activePrayers.addAll(prayers);
		client.recordAction("Prayers", "Flick " + prayers);
	}
}
