// Stand-in for the game client's ChatMessageType enum, with the values the plugin uses.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE, PUBLICCHAT
}
