/*
 * Works out how much reward potential the player still needs, using a game variable bit and the
 * configured target, and turns a potential value into the names of crypt monsters worth fighting.
 * getTargetingNpcs then keeps only the NPCs with those names that are interacting with the local
 * player. Every numeric key and threshold is read from the static constants table, which is filled
 * once when the class loads.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@Singleton
public class BrotherTracker {
	/**
	 * Filled once by initConstants from the static block, and indexed 0 to 6 below, so it must be
	 * ready before any instance method runs.
	 */
	private static int[] constants;

	private final SquireBarrowsConfig config;
	private final SquireBarrows plugin;

	/**
	 * Above the constants[4] threshold, four fixed names are returned without looking at the enum.
	 * Otherwise each CryptMonster from index constants[5] onward whose minimum potential is at
	 * most the given value is kept, in enum order.
	 */
	public List<String> getMonsterNames(int potential) {
		List<String> listedNames = new ArrayList<>();
		List<String> fittingNames = new ArrayList<>();

		if (isGreater(potential, constants[4])) {
			listedNames.add(CryptMonster.BLOODWORM.getNpcName());
			listedNames.add(CryptMonster.SKELETON.getNpcName());
			listedNames.add(CryptMonster.GIANT_CRYPT_RAT.getNpcName());
			listedNames.add(CryptMonster.GIANT_CRYPT_SPIDER.getNpcName());

			return listedNames;
		}

		CryptMonster[] monsters = CryptMonster.values();
		int length = monsters.length;

		for (int i = constants[5]; isLess(i, length); i++) {
			CryptMonster monster = monsters[i];

			if (isLessOrEqual(monster.getMinPotential(), potential)) {
				fittingNames.add(monster.getNpcName());
			}
		}

		return fittingNames;
	}

    /**
     * Result is the configured target times constants[2], minus the current varbit value. While a
     * brother is current and the kill count differs from constants[1], that brother's potential
     * value is also subtracted and constants[3] is added back.
     */
    public int getRewardPotential() {
        int rewardPotential = Vars.getBit(constants[0]);
        Brother currentBrother = plugin.getCurrentBrother();

        return isNotNull(currentBrother) && isNotEqual(plugin.getBrothersKilled(), constants[1])
                ? (config.rewardPotential() * constants[2]) - rewardPotential - currentBrother.getPotentialValue() + constants[3]
                : (config.rewardPotential() * constants[2]) - rewardPotential;
    }

	/**
	 * The name list is rebuilt for each NPC tested, and an NPC passes only when both checks hold.
	 */
	public List<NPC> getTargetingNpcs(int potential) {
        return NPCs.getAll(n -> {
            boolean npcInteractingWithPlayer = isSame(n.getInteracting(), Players.getLocal());
            // The ternary maps the contains result to constants[6] or constants[5], and isNonZero
            // turns that back into a boolean.
            boolean isFittingMonster = isNonZero((getMonsterNames(potential).contains(n.getName())) ? constants[6] : constants[5]);
            return npcInteractingWithPlayer && isFittingMonster;
        });
    }

	@Inject
	public BrotherTracker(SquireBarrows plugin, SquireBarrowsConfig config) {
		this.plugin = plugin;
		this.config = config;
	}

    private static void initConstants() {
        constants = new int[7];
        constants[0] = -(~0x10C6 & 0x1AD7) & (~0x3420 & 0x3FFF);
        constants[1] = 0xBE ^ 0x9F ^ (0xA8 ^ 0x8F);
        constants[2] = 0x5 ^ 0xF;
        constants[3] = "  ".length();
        constants[4] = 0xCB ^ 0x9B;
        constants[5] = (0x59 ^ 0x5C ^ (0x59 ^ 0xF)) & (115 + 75 - 103 + 113 ^ 66 + 69 - 34 + 54 ^ -" ".length());
        constants[6] = " ".length();
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Compares references, so only the exact object returned by Players.getLocal matches.
     */
    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    static {
        initConstants();
    }
}
