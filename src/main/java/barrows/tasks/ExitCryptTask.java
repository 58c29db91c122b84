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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Exiting crypt", priority = 150, blocking = true)
public class ExitCryptTask extends Task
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
        intConstants = new int[5];
        intConstants[0] = (0x15 ^ 0x1D) & ~(0x61 ^ 0x69);
        intConstants[1] = 0x56 + 0x69 - 0x74 + 0x37 ^ 0x44 + 0x46 - 0x23 + 0x20;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = 0x59 ^ 0x51;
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
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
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

    private static void InitStringConstants()
    {
        stringConstants = new String[intConstants[3]];

        // Misc strings
        stringConstants[intConstants[0]] = decryptString("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
    }

    private static boolean isZero(final int check)
    {
        return check == 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private static boolean isSame(final Object ref1, final Object ref2)
    {
        return ref1 == ref2;
    }

    private static boolean isNotSame(final Object ref1, final Object ref2)
    {
        return ref1 != ref2;
    }

    private static boolean isLessThan(final int i, final int length)
    {
        return i < length;
    }

    private static boolean isEqual(final int count, final int check)
    {
        return count == check;
    }

    private static boolean isNonZero(final int i)
    {
        return i != 0;
    }

    private final SquireBarrows barrows;

    @Inject
    public ExitCryptTask(final SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        // if we're not inside the crypt there's nothing to exit, return false so we go back into the task loop
        if (isZero(barrows.isInCrypt() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }
        else if (isZero(barrows.isKilled(barrows.getCryptBrother()) ? intConstants[2] : intConstants[0]) && isNull(barrows.getTunnelBrother()))
        {
            return intConstants[0] != 0;
        }
        else if (isZero(barrows.isKilled(barrows.getCryptBrother()) ? intConstants[2] : intConstants[0]) && isNotSame(barrows.getTunnelBrother(), barrows.getCryptBrother()))
        {
            return intConstants[0] != 0;
        }
        else if (isSame(barrows.getTunnelBrother(), barrows.getCryptBrother()))
        {
            // count the brothers already killed
            int count = intConstants[0];
            final Brother[] brothers = Brother.values();

            for (int length = brothers.length, i = intConstants[0]; isLessThan(i, length); ++i)
            {
                final Brother brother = brothers[i];

                if (isNonZero(barrows.isKilled(brother) ? intConstants[2] : intConstants[0]))
                {
                    ++count;
                }
            }

            if (isEqual(count, intConstants[1]))
            {
                return intConstants[0] != 0;
            }
        }

        // exiting the crypt here
        final String[] names = new String[intConstants[2]];
        names[intConstants[0]] = stringConstants[intConstants[0]];
        final TileObject crypt = TileObjects.getNearest(names);

        if (isNull(crypt))
        {
            return intConstants[0] != 0;
        }

        crypt.interact(stringConstants[intConstants[2]]);
        return intConstants[2] != 0;
    }
}
