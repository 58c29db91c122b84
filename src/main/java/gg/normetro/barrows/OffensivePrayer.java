package gg.normetro.barrows;

import java.util.List;

import net.runelite.api.Prayer;

public enum OffensivePrayer
{
	NONE(List.of()),
	PIETY(List.of(Prayer.PIETY)),
	RIGOUR(List.of(Prayer.RIGOUR)),
	AUGURY(List.of(Prayer.AUGURY));

	private final List<Prayer> prayers;

	OffensivePrayer(List<Prayer> prayers)
	{
		this.prayers = prayers;
	}

	public List<Prayer> getPrayers()
	{
		return prayers;
	}
}
