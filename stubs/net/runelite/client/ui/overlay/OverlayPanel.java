// Stand-in for the game client's OverlayPanel: an overlay that draws its panel's lines as text.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	private static final int LINE_HEIGHT = 16;

	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position = OverlayPosition.TOP_LEFT;

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}

	/**
	 * Draws each of the panel's lines, then clears them for the next frame.
	 */
	public Dimension render(Graphics2D graphics)
	{
		int y = 0;
		for (Object child : panelComponent.getChildren())
		{
			y += LINE_HEIGHT;
			graphics.drawString(child.toString(), 0, y);
		}
		panelComponent.getChildren().clear();
		return new Dimension(panelComponent.getPreferredSize().width, y);
	}
}
