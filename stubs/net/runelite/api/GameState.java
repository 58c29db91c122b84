// Stand-in for the game client's GameState enum, with the values the plugin uses.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN, LOGGED_IN
}
