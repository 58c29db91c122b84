// Stand-in for the game client's PanelComponent: a panel's lines, border and preferred size.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<Object> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		// Stores the border but never uses it; RuneLite's panel lays its children out inside it.
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension getPreferredSize()
	{
		return preferredSize;
	}
}
