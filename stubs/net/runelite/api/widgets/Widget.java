// Stand-in for the game client's Widget: an interface component, known by its packed id; a click on it is recorded.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int id;

	public Widget(int id)
	{
		this.id = id;
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().recordAction("Widget " + id, identifier + ", " + opcode + ", " + param0 + ", " + param1);
	}
}
