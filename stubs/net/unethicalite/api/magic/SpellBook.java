// Stand-in for the client's SpellBook: the spells the plugin casts, with their magic level.
package net.unethicalite.api.magic;

public class SpellBook
{
	public enum Standard
	{
		IBAN_BLAST(50);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		public int getLevel()
		{
			return level;
		}
	}
}
