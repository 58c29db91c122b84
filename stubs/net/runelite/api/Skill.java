// Stand-in for the game client's Skill enum, with the values the plugin uses.
package net.runelite.api;

public enum Skill
{
	HITPOINTS, PRAYER, MAGIC
}
