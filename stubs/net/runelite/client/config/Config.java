// Stand-in for the game client's Config: the interface that a plugin's configuration extends.
package net.runelite.client.config;

public interface Config
{
}
