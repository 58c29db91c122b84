// Stand-in for the game client's TitleComponent: a panel's coloured title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public class TitleComponent
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public String toString()
	{
		return text;
	}

	public static class Builder
	{
		private String text;
		private Color color;

		public Builder text(String text)
		{
			this.text = text;
			return this;
		}

		public Builder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			// An unset colour stays null here, whereas RuneLite's builder defaults it to white.
			return new TitleComponent(text, color);
		}
	}
}
