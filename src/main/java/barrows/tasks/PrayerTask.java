/*
 * A top-priority task that keeps prayers flicked against whichever NPC is in combat with the
 * player. run finds the nearest reachable NPC targeting the player, or the NPC the player is
 * targeting, then asks getPrayersFor for offensive prayers plus one protection prayer chosen from
 * the NPC's name, and flicks them. When there is no such NPC, any active prayers are switched off.
 * Name fragments are decrypted once when the class loads, after the integer constants that size
 * and index them.
 */
package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task {
	/**
	 * Two entries: slot constants[0] selects the missile-protection branch and slot constants[1]
	 * selects the magic branch.
	 */
	private static String[] nameFragments;
    private final SquireBarrowsConfig config;
    private static int[] constants;

    /**
     * Returns constants[0] on every path that does nothing (no player, no prayer points, no
     * target, null list) and constants[1] after disabling or flicking prayers.
     */
    public boolean run() {
        Player player = Players.getLocal();
        if (isNull(player)) {
            return constants[0] != 0;
        }

        if (isZero(Prayers.getPoints())) {
            return constants[0] != 0;
        }

        NPC npc = NPCs.getNearest(n -> {
            // An NPC qualifies when it can be interacted with and its current target is the local
            // player, because negating isNotSame gives a sameness check.
            boolean pendingCombat = isNonZero(Reachable.isInteractable(n) ? 1 : 0) && !isNotSame(n.getInteracting(), player);
            // Also accepts the NPC the player has engaged, even if it is not reachable or not
            // targeting back.
            return pendingCombat || isSame(player.getInteracting(), n);
        });

        if (isNull(npc)) {
            // Prayers are disabled only when some are active, so an idle tick with none on gives
            // the do-nothing result.
            if (isNonZero(Prayers.anyActive() ? 1 : 0)) {
                Prayers.disableAll();
                return constants[1] != 0;
            }

            return constants[0] != 0;
        }

        List<Prayer> prayers = getPrayersFor(npc);
        if (isNull(prayers)) {
            return constants[0] != 0;
        }

        Prayers.flick(prayers);
        return constants[1] != 0;
    }

    /**
     * Checks run in order: first fragment, second fragment, any brother, otherwise a tunnel
     * monster, and the first match wins. Each branch adds the configured offensive prayers before
     * its single protection prayer, and an unnamed NPC gets an empty list.
     */
    private List<Prayer> getPrayersFor(NPC npc) {
        String name = npc.getName();
        if (isNull(name)) {
            return List.of();
        }

        List<Prayer> prayers = new ArrayList<>();

        if (isNonZero(name.contains(nameFragments[constants[0]]) ? 1 : 0)) {
            prayers.addAll(config.karilOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MISSILES);

        } else if (isNonZero(name.contains(nameFragments[constants[1]]) ? 1 : 0)) {
            prayers.addAll(config.ahrimOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MAGIC);

        } else if (isNonZero(Brother.isBrother(npc) ? 1 : 0)) {
            prayers.addAll(config.defaultOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);

        } else {
            prayers.addAll(config.tunnelOffensive().getPrayers());
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }

        return prayers;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

	@Inject
	public PrayerTask(SquireBarrowsConfig config) {
		this.config = config;
	}

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    /**
     * Must run before initNameFragments, which takes its array size, slot indices and cipher mode
     * from this table.
     */
    private static void initIntConstants() {
        constants = new int[3];
        constants[0] = (0x7A ^ 0x4F ^ (0x4B ^ 0x50)) & (87 + 43 - 113 + 136 ^ 64 + 54 - 26 + 91 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }

    private static boolean isSame(Object o, Object o2) {
        return o == o2;
    }

    // Base64 Blowfish text, keyed with the MD5 digest of the given key
    private static String decrypt(String encrypted, String key) {
        // constants[2] is passed as the cipher mode. Any failure, such as invalid Base64 or bad
        // padding, is printed and turned into a null result instead of being thrown.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initNameFragments() {
        // Array length is constants[2]; a failed decrypt leaves null in its slot.
        nameFragments = new String[constants[2]];
        nameFragments[constants[0]] = decrypt("XnhBl4HSrg0=", "TyLxL");
        nameFragments[constants[1]] = decrypt("nVq+TL6sLrw=", "FnSMr");
    }

    static {
        // Order matters, because initNameFragments reads constants for the array size, the slot
        // indices and the cipher mode.
        initIntConstants();
        initNameFragments();
    }
}
