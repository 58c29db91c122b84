// Stand-in for the client's Magic: whether a spell can be cast, and autocasting.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Magic
{
	public static boolean canCast(SpellBook.Standard spell)
	{
		return Skills.getLevel(Skill.MAGIC) >= spell.getLevel();
	}

	public static boolean isAutoCasting()
	{
		return Static.getClient().autoCasting;
	}
}
