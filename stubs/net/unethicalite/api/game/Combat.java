// Stand-in for the client's Combat: the stand-in game's health and special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().health;
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specialEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specialEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		// Flips at once here; the real client waits on the server.
		client.specialEnabled = !client.specialEnabled;
		client.recordAction("Special attack", "Toggle");
	}
}
