/*
 * Decides, once per run call, whether to fight a tunnel monster so the reward potential tracked by
 * BrotherTracker rises, or to walk on to the chest. It exits with false while the potential is
 * reached, the player is outside the tunnels, a brother is being fought or the chest is claimed.
 * Otherwise it prefers an NPC already targeting the player whose name is on the list for the
 * current potential, swapping to the tunnel gear first. Next it attacks another such NPC, then
 * stops at an unreachable ladder, and otherwise interacts with the chest. Action and object names
 * come from the static strings table, which is built at class load.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Attacking monster for potential", priority = 200)
public class AttackForPotionTask extends Task
{
    /**
     * Supplies the current reward potential and, for a given potential, the set of monster names
     * whose kills count toward it.
     */
    private final BrotherTracker targets;
    /**
     * Both tables are static and shared by every instance; the static block fills ints before
     * strings, because string building reads ints.
     */
    private static String[] strings;
    private static int[] ints;
    private final SquireBarrows barrows;
    private final GearLoadouts gear;
    /**
     * Hashes the key with MessageDigest, uses the digest as the cipher key, Base64-decodes the
     * input and decrypts it into UTF-8 text; any exception is printed and null is returned.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "");

            Cipher cipher = Cipher.getInstance("");
            // ints[1] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[1], spec);

            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    private static void initStrings() {
        // The array length is ints[8], which is 8, and each index 0 to 7 is assigned once below.
        strings = new String[ints[8]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[2]] = decodeXor("", "");
        strings[ints[1]] = decodeXor("", "");
        strings[ints[3]] = decryptAes("", "");
        strings[ints[4]] = decryptAes("", "");
        strings[ints[5]] = decodeXor("", "");
        strings[ints[6]] = decryptAes("", "");
        strings[ints[7]] = decodeXor("", "");
    }
    private static boolean isNotNull(Object object) {
        return object != null;
    }

    @Override
    public boolean run() {
        // ints[0] is 0, so this and every other ints[0] return gives false; ints[2] is 1 and gives
        // true.
        if (isTrue(barrows.isPotentialReached() ? 1 : 0)) return ints[0] != 0;

        if (isFalse(barrows.isInTunnels() ? 1 : 0)) return ints[0] != 0;

        Actor interacting = Players.getLocal().getInteracting();

        // Fighting a brother takes precedence over raising the potential, so the task stands aside
        // while one is targeted.
        if (isNotNull(interacting) && isTrue(Brother.isBrother(interacting) ? 1 : 0)) return ints[0] != 0;

        if (isTrue(barrows.isChestClaimed() ? 1 : 0)) return ints[0] != 0;

        int rewardPotential = targets.getRewardPotential();

        Player local = Players.getLocal();

        // Keeps only NPCs whose current target is the local player by reference, and whose name
        // belongs to the list for the potential read just above.
        List<NPC> potentialTargets = NPCs.getAll(
                (npc) -> isSame(npc.getInteracting(), local) && isTrue(targets.getMonsterNames(rewardPotential).contains(npc.getName()) ? 1 : 0));

        // The nearest reachable NPC targeting the player, whether or not its name counts toward
        // the potential.
        NPC attacker = NPCs.getNearest(
                (npc) -> isSame(npc.getInteracting(), local) && isTrue(Reachable.isInteractable(npc) ? 1 : 0));

        // Only an attacker that is also on the counting list is fought back; other attackers fall
        // through to the target search below.
        if (isNotNull(attacker) && isTrue(potentialTargets.contains(attacker) ? 1 : 0)) {
            if (isFalse(Gear.isEquipped(gear.getTunnelGearIds()) ? 1 : 0)) {
                Gear.swapTo(gear.getTunnelGearIds());
            }
            // Reference comparison: the attack is reissued only when the player is not already
            // targeting this exact NPC, after which run sleeps 2 and returns true.
            if (isDifferent(local.getInteracting(), attacker)) {
                attacker.interact(strings[ints[0]]);
                sleep(ints[1]);
                return ints[2] != 0;
            }
            return ints[0] != 0;
        }

        // Candidates come from potentialTargets, so every one is already targeting the player.
        NPC target = NPCs.getNearest(
                (npc) -> isTrue(potentialTargets.contains(npc) ? 1 : 0) && isTrue(Reachable.isInteractable(npc) ? 1 : 0));

        // Attacks a counting NPC only when no attacker was found or the attacker cannot be
        // interacted with, and returns false without sleeping.
        if (isNotNull(target) && (!isNotNull(attacker) || isFalse(Reachable.isInteractable(attacker) ? 1 : 0))) {
            target.interact(strings[ints[1]]);
            return ints[0] != 0;
        }

        TileObject ladder = TileObjects.getNearest(
                x -> isTrue(x.getName().equals(strings[ints[5]]) ? 1 : 0) && isTrue(x.hasAction(strings[ints[6]], strings[ints[7]]) ? 1 : 0));

        // A ladder that exists but cannot be reached stops the task before it looks for the chest.
        if (isNotNull(ladder) && isFalse(Reachable.isInteractable(ladder) ? 1 : 0)) {
            return ints[0] != 0;
        }

        TileObject chest = TileObjects.getNearest(
                x -> isTrue(x.getName().equals(strings[ints[3]]) ? 1 : 0) && isTrue(x.hasAction(strings[ints[4]]) ? 1 : 0));

        if (isNull(chest)) {
            return ints[0] != 0;
        }

        // Uses the chest action at index 2, sleeps 3 and returns true, the only other true result
        // besides the attack-back path.
        chest.interact(strings[ints[2]]);
        sleep(ints[3]);

        return ints[2] != 0;
    }
    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String keyStr){
        // Output char i is decoded char i XOR key char (i mod key length), with the index starting
        // at ints[0], which is 0.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = keyStr.toCharArray();


        int keyIndex = ints[0];
        for(char c : encoded.toCharArray()){
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }
    private static boolean isTrue(int var0) {
        return var0 != 0;
    }
    private static boolean isNull(Object var0) {
        return var0 == null;
    }
    private static boolean isSame(Object var0, Object var1) {
        return var0 == var1;
    }
    private static boolean isFalse(int var0) {
        return var0 == 0;
    }

    @Inject
    public AttackForPotionTask(SquireBarrows barrows, GearLoadouts gear, BrotherTracker targets)
    {
        this.barrows = barrows;
        this.gear = gear;
        this.targets = targets;
    }
    static {
        initInts();
        initStrings();
    }
    private static void initInts() {
        // Resulting values: 0, 2, 1, 3, 4, 5, 6, 7, 8 for indices 0 to 8.
        ints = new int[9];
        ints[0] = (0x99 ^ 0x94) & ~(0x10 ^ 0x1D);
        ints[1] = "  ".length();
        ints[2] = " ".length();
        ints[3] = "   ".length();
        // Addition binds tighter than XOR, so this is 159 ^ 155, which is 4.
        ints[4] = 147 + 98 - 141 + 55 ^ 114 + 39 - 86 + 88;
        ints[5] = 0x55 ^ 0x50;
        ints[6] = 0x48 ^ 0x4E;
        ints[7] = 0x5F ^ 0x58;
        ints[8] = 0xAF ^ 0xA7;
    }
    private static boolean isDifferent(Object var0, Object var1) {
        return var0 != var1;
    }
}
