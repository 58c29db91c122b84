package barrows.tasks;

public enum CryptMonster
{
	BLOODWORM("Bloodworm", 52),
	CRYPT_RAT("Crypt rat", 43),
	CRYPT_SPIDER("Crypt spider", 56),
	GIANT_CRYPT_RAT("Giant crypt rat", 76),
	GIANT_CRYPT_SPIDER("Giant crypt spider", 79),
	SKELETON("Skeleton", 77);

	private final String npcName;
	private final int minPotential;

	CryptMonster(String npcName, int minPotential)
	{
		this.npcName = npcName;
		this.minPotential = minPotential;
	}

	public String getNpcName()
	{
		return npcName;
	}

	public int getMinPotential()
	{
		return minPotential;
	}
}
