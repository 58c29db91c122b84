// Stand-in for the client's Game: the stand-in game's state and cutscene.
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

public class Game
{
	public static GameState getState()
	{
		return Static.getClient().getGameState();
	}

	public static boolean isInCutscene()
	{
		return Static.getClient().inCutscene;
	}
}
