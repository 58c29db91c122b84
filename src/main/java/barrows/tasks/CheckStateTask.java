/*
 * Checks the player's state on each run, but only while logged in with a local player present. It
 * first drops any item with id 9085. It then sets the plugin's banking flag when free slots,
 * prayer supplies or food run short. Last, it walks toward a fixed start point when house travel
 * is off and the plugin asks for it. Item actions, name fragments and log messages are read from
 * stringTable, which a static block builds once before any instance runs.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.time.Instant;

import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.managers.InventoryManager;

@TaskDesc(name = "Checking State", priority = 2147482310)
public class CheckStateTask extends Task
{
    private final SquireBarrowsConfig config;
    private final SquireBarrows barrows;
    private final Instant startedAt = Instant.now();

    @Override
    public boolean run()
    {
        if (Game.getState() != GameState.LOGGED_IN)
        {
            return false;
        }

        if (Players.getLocal() == null)
        {
            return false;
        }

        // The checks run only outside a cutscene and once the inventory container is cached;
        // otherwise run falls through and returns false.
        if (!Game.isInCutscene() && InventoryManager.getCachedContainers().get(InventoryID.INVENTORY.getId()) != null)
        {
            if (Inventory.getFirst(9085) != null)
            {
                Inventory.dropAll(x -> x.getId() == 9085);
                // Returning right after the drop defers the banking and walking checks to a later
                // run.
                return true;
            }

            // For example, with one free slot and no item offering the stringTable[7] action,
            // banking is flagged; with two free slots it is not.
            if (Inventory.getFreeSlots() < 2 && !Inventory.contains(i -> i.hasAction(stringTable[7]))) {
                Log.info(stringTable[0]);
                barrows.setBanking(true);
            }

            // Banking for prayer without any matching item in the inventory sends us to the bank
            if (config.bankForPrayer() && !Inventory.contains(i -> (i.getName().toLowerCase().contains(stringTable[5]) || i.getName().toLowerCase().contains(stringTable[6])))) {
                Log.info(stringTable[1]);
                barrows.setBanking(true);
            }

            // Food is the first inventory item offering the stringTable[4] action, or null when
            // there is none.
            final Item food = Inventory.getFirst(i -> i.hasAction(stringTable[4]));

            // Without food, bank unless health is high enough and the run can go on without it
            if (config.bankForFood() && food == null)
            {
                // For example, with eatAtHp at 40: at health 30 the task banks whatever
                // canContinueWithoutFood says, while at health 55 it banks only if
                // canContinueWithoutFood is false.
                if (Combat.getCurrentHealth() < config.eatAtHp() || !barrows.canContinueWithoutFood())
				{
					Log.info(stringTable[2]);
					barrows.setBanking(true);
				}
            }

            // This is the only branch that returns walkToStart's result, and walkToStart always
            // returns true.
            if (!config.useHouse() && barrows.shouldWalkToBarrows()) {
                Log.info(stringTable[3]);
                return walkToStart();
            }

            return false;
        }

        return false;
    }

    private boolean walkToStart() {
        var startLoc = new WorldPoint(3563, 3313, 0);

        // When Movement.shouldWalk is false, no new walk is issued, yet the method still returns
        // true.
        if (!Movement.shouldWalk()) {
            return true;
        }

        Movement.walkTo(startLoc);
        return true;
    }

    @Inject
    public CheckStateTask(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
    }

    /**
     * intConstants must be filled before stringTable, because the table's size and every index
     * come from it; the static block calls the two in that order.
     */
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        initIntConstants();
        initStringTable();
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with a key char, cycling through
     * the key from index intConstants[0].
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = intConstants[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[k++ % keyChars.length]));
        }
        return sb.toString();
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        intConstants[0] = ((0x6b ^ 0x56)) & ~((0x1a ^ 0x27));
        intConstants[1] = " ".length();
        intConstants[2] = -((~0x2318 & 0x2f1b)) & (~0x4080 & 0x6fff);
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = -((~0x58c2 & 0x7ac7)) & (~0x4010 & 0x6fff);
        intConstants[6] = -((~0x182 & 0x2383)) & (~0x410a & 0x6ffb);
        intConstants[7] = (59 ^ 67) ^ (0x5f ^ 0x23);
        intConstants[8] = (42 + 136 - 52 + 70) ^ (56 + 70 - 3 + 70);
        intConstants[9] = (113 + 37 - 78 + 61) ^ (99 + 104 - 197 + 125);
        intConstants[10] = (127 ^ 86) ^ (98 ^ 76);
        intConstants[11] = (83 ^ 3) ^ (0x40 ^ 0x18);
    }

    private static void initStringTable() {
        // Slots that get no assignment below stay null.
        stringTable = new String[intConstants[11]];
        stringTable[intConstants[0]] = xorDecode("", "");
        stringTable[intConstants[1]] = xorDecode("", "");
        stringTable[intConstants[3]] = decryptDes("", "");
        stringTable[intConstants[4]] = xorDecode("", "");
        stringTable[intConstants[7]] = xorDecode("", "");
        stringTable[intConstants[8]] = xorDecode("", "");
        stringTable[intConstants[9]] = decryptAes("", "");
        stringTable[intConstants[10]] = xorDecode("", "");
    }

    /**
     * Hashes the key with a MessageDigest, uses the digest as the cipher key, and decrypts the
     * Base64 input. Mode intConstants[3] is the length of a two-space string, which equals
     * Cipher.DECRYPT_MODE. Any exception is printed and null is returned.
     */
    private static String decryptAes(String encoded, String key) {
        try {
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Same flow as decryptAes, except the digest is cut to intConstants[11] bytes to form
            // the DES key.
            javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), intConstants[11]), "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
