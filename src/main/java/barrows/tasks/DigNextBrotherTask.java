package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Digging next brother", priority = 100, blocking = true)
public class DigNextBrotherTask extends Task
{
    private static String[] stringConstants;
    private static int[] intConstants;

    static
    {
        InitIntConstants();
        InitStringConstants();
    }

    private static void InitIntConstants()
    {
        intConstants = new int[8];
        intConstants[0] = (0xD0 ^ 0x83 ^ (0x31 ^ 0x0D) & ~(0x48 ^ 0x74)) & (0x39 ^ 0x30 ^ (0x22 ^ 0x78) ^ -" ".length());
        intConstants[1] = 0xEC ^ 0x96 ^ (0xD0 ^ 0xBE);
        intConstants[2] = " ".length();
        intConstants[3] = ~0x1403 & 0x17BB;
        intConstants[4] = "  ".length();
        intConstants[5] = 46 + 76 - 30 + 38 ^ 20 + 115 - 97 + 96;
        intConstants[6] = "   ".length();
        intConstants[7] = 0x2A ^ 0x22;
    }

    private static String decryptString(final String ciphertext, final String secret)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(final String ciphertext, final String secret)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    private static String xorDecode(String encoded, final String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder sb = new StringBuilder();

        final char[] keyChars = key.toCharArray();

        int keyIndex = intConstants[0];

        for (char c : encoded.toCharArray())
        {
            c ^= keyChars[keyIndex % keyChars.length];

            sb.append(c);
            ++keyIndex;
        }

        return String.valueOf(sb);
    }

    private static void InitStringConstants()
    {
        stringConstants = new String[intConstants[6]];

        // Dig strings
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptString("", "");
    }

    private static boolean isZero(final int check)
    {
        return check == 0;
    }

    private static boolean isNull(final Object param)
    {
        return param == null;
    }

    private static boolean isNotNull(final Object param)
    {
        return param != null;
    }

    private static boolean isEqual(final int first, final int second)
    {
        return first == second;
    }

    private static boolean isNonZero(final int value)
    {
        return value != 0;
    }

    private static boolean isLessThan(final int value, final int limit)
    {
        return value < limit;
    }

    private static boolean isGreaterThan(final int value, final int limit)
    {
        return value > limit;
    }

    private final SquireBarrows barrows;
    private final GearLoadouts brotherGear;
    private final Client client;

    @Inject
    public DigNextBrotherTask(final SquireBarrows barrows, final GearLoadouts brotherGear, final Client client)
    {
        this.barrows = barrows;
        this.brotherGear = brotherGear;
        this.client = client;
    }

    @Override
    public boolean run()
    {
        // nothing left to dig, early return - do next task.
        if (isNonZero(barrows.isRunComplete() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }
        // if we're inside the crypt then early return - do next task.
        else if (isNonZero(barrows.isInCrypt() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }
        // if we're in an instanced region early return - do next task.
        else if (isNonZero(client.isInInstancedRegion() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }
        // if we don't get a brother then nothing to do here, early return and get next task.
        else if (isZero(barrows.hasNextBrother() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }

        final Brother brother = barrows.getNextBrother();

        // turn run on once there's enough energy
        if (isZero(Movement.isRunEnabled() ? intConstants[2] : intConstants[0]) && isGreaterThan(Movement.getRunEnergy(), intConstants[1]))
        {
            Movement.toggleRun();
        }

        final WorldPoint location = brother.getDigLocation();
        final WorldPoint playerLocation = Players.getLocal().getWorldLocation();

        // wear the gear for this brother
        if (isZero(Gear.isEquipped(this.brotherGear.getBrotherGearIds(brother)) ? intConstants[2] : intConstants[0]))
        {
            Gear.swapTo(this.brotherGear.getBrotherGearIds(brother));
        }

        // pick up a spade if we don't carry one
        if (isNull(Inventory.getFirst(intConstants[3])))
        {
            final TileItem spade = TileItems.getNearest(intConstants[3]);

            if (isNotNull(spade))
            {
                spade.interact(stringConstants[intConstants[0]]);
                sleep(intConstants[4]);
                return intConstants[2] != 0;
            }

            Log.info(stringConstants[intConstants[2]]);
            return intConstants[0] != 0;
        }

        // dig when next to the brother's spot, otherwise walk there while in the same region
        if (isLessThan(location.distanceTo2D(playerLocation), intConstants[4]))
        {
            Inventory.interact(stringConstants[intConstants[4]], intConstants[3]);
            sleep(intConstants[5]);

            barrows.onDig();
            barrows.setCryptBrother(brother);
        }
        else if (isEqual(playerLocation.getRegionID(), location.getRegionID()))
        {
            Movement.setDestination(location);
        }

        return intConstants[2] != 0;
    }
}
