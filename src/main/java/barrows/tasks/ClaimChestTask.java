/*
 * Claims the tunnel chest once the reward potential is reached, and records a claim from game
 * chat. run acts only while the player is in the tunnels and the chest is unclaimed. Once a chest
 * is found, it first frees inventory space by using a matching item when fewer than 3 slots are
 * free. Otherwise, it interacts with a nearby reachable chest after six brothers are killed and
 * none is active. onChatMessage sets the claimed flag that this task and AttackForPotionTask read
 * through SquireBarrows. Both run and the chat handler depend on the static strings table, which
 * is filled after ints at class load.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Claiming chest", priority = 150, blocking = true, register = true)
public class ClaimChestTask extends Task
{

    private final SquireBarrows barrows;
    private static int[] ints;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }
    private static boolean isGreater(int var0, int var1) {
        return var0 > var1;
    }
    @Override
    public boolean run() {
        // ints[0] is 0 and ints[1] is 1, so returns below give false and true respectively.
        if (isTrue(barrows.isInTunnels() ? 1 : 0) && !isTrue(barrows.isChestClaimed() ? 1 : 0)) {
            if (isFalse(barrows.isPotentialReached() ? 1 : 0)) return ints[0] != 0;
            TileObject chest = TileObjects.getNearest(strings[ints[0]]);
            if (isNull(chest)) return ints[0] != 0;
            // The first inventory item offering the action at index 6 (ints[5] is 6).
            Item ice = Inventory.getFirst(
                    item -> item.hasAction(strings[ints[5]]));
            // ints[2] is 3, so this fires with 0, 1 or 2 free slots; it sleeps 3 and returns true.
            if (isLess(Inventory.getFreeSlots(), ints[2]) && isNotNull(ice)) {
                ice.interact(strings[ints[1]]);
                sleep(ints[2]);
                return ints[1] != 0;
            }
            // The chest must lack the action at index 2, be reachable and lie within 8 tiles
            // (ints[4] is 8), for example distance 8 passes and 9 does not.
            if (isFalse(chest.hasAction(strings[ints[3]]) ? 1 : 0)
                    && isTrue(Reachable.isInteractable(chest) ? 1 : 0)
                    && !isGreater(chest.distanceTo(
                    Players.getLocal().getWorldLocation()), ints[4])) {
                // ints[5] is 6, so the chest is opened only after six brothers are killed and none
                // is active.
                if (isLess(barrows.getBrothersKilled(), ints[5])) return ints[0] != 0;
                if (isNotNull(barrows.getActiveBrother())) return ints[0] != 0;
                // Uses the action at index 3 (ints[2] is 3), not the one checked at index 2 above.
                chest.interact(strings[ints[2]]);
                return ints[1] != 0;
            }
            return ints[0] != 0;
        }
        return ints[0] != 0;
    }
    private static boolean isTrue(int var0) {
        return var0 != 0;
    }
    private static boolean isDifferent(Object var0, Object var1) {
        return var0 != var1;
    }
    private static void initInts() {
        // Resulting values: 0, 1, 3, 2, 8, 6, 4, 5, 7 for indices 0 to 8.
        ints = new int[9];
        // Both sides of the AND equal 21 and its complement, so the result is 0.
        ints[0] = (54 + 65 - 118 + 168 ^ 117 + 107 - 87 + 51) & (0xC2 ^ 0xA6 ^ (0x5E ^ 0x2F) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "   ".length();
        ints[3] = "  ".length();
        ints[4] = 0x70 ^ 0x31 ^ (0x21 ^ 0x68);
        ints[5] = 0xF ^ 0x9;
        ints[6] = 0x5E ^ 0x5A;
        ints[7] = 0x20 ^ 0x25;
        ints[8] = 89 + 102 - 121 + 72 ^ 10 + 97 - -26 + 4;
    }
    private static void initStrings() {
        // ints[8] is 7, and indices 0 to 6 are each assigned once.
        strings = new String[ints[8]];
        strings[ints[0]] = decodeXor("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[3]] = decodeXor("", "");
        strings[ints[2]] = decodeXor("", "");
        strings[ints[6]] = decodeXor("", "");
        strings[ints[7]] = decodeXor("", "");
        strings[ints[5]] = decodeXor("", "");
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
    private static boolean isNotNull(Object var0) {
        return var0 != null;
    }
    @Subscribe
    public void onChatMessage(ChatMessage event) {
        // Only game messages are checked, so chat from players never sets the flag.
        if (isDifferent(event.getType(), ChatMessageType.GAMEMESSAGE)) return;

        // !isFalse is a plain true test; either of the texts at indices 4 and 5 marks the chest
        // claimed, and nothing here ever clears it.
        if (!isFalse(event.getMessage().contains(strings[ints[6]]) ? 1 : 0)
                || isTrue(event.getMessage().contains(strings[ints[7]]) ? 1 : 0)) {

            barrows.setChestClaimed(ints[1] != 0);
        }
    }
    /**
     * Hashes the key with MessageDigest, truncates or pads the digest to 8 bytes for a DES key,
     * then Base64-decodes and decrypts the input; failures are printed and null is returned.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");

            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, ints[4]);
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], spec);

            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    private static boolean isFalse(int var0) {
        return var0 == 0;
    }
    private static boolean isLess(int var0, int var1) {
        return var0 < var1;
    }

    @Inject
    public ClaimChestTask(SquireBarrows barrows)
    {
        this.barrows = barrows;
    }
    private static boolean isNull(Object var0) {
        return var0 == null;
    }
}
