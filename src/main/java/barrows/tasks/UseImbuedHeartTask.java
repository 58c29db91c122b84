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

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

/**
 * Uses the imbued heart.
 */
@TaskDesc(name = "Using imbued heart", priority = 13337, blocking = true)
public class UseImbuedHeartTask extends Task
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
        intConstants = new int[7];
        intConstants[0] = (0x78 ^ 0x10 ^ (0x67 ^ 0x07)) & (0x56 ^ 0x59 ^ (0x9C ^ 0x9B) ^ -" ".length());
        intConstants[1] = "  ".length();
        intConstants[2] = 0x5FFD & ~0xF09;
        intConstants[3] = " ".length();
        intConstants[4] = 0x6FFD & ~0x404;
        intConstants[5] = -(~0x4014 & 0x6217) & (~0 & 0x36F3);
        intConstants[6] = 0x6B ^ 0x63;
    }

    private static String decryptDes(final String ciphertext, final String secret)
    {
        try
        {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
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

        // Secret strings
        stringConstants[intConstants[0]] = decryptDes("", "");
    }

    private static boolean isZero(final int check)
    {
        return check == 0;
    }

    private static boolean isPositive(final int varbit)
    {
        return varbit > 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    private final SquireBarrows barrows;

    @Inject
    public UseImbuedHeartTask(final SquireBarrows barrows)
    {
        this.barrows = barrows;
    }

    @Override
    public boolean run()
    {
        // nothing to do without a next brother while outside the crypt
        if (isZero(barrows.hasNextBrother() || barrows.isInCrypt() ? intConstants[2] : intConstants[0]))
        {
            return intConstants[0] != 0;
        }

        // no heart in the inventory
        final Item heart = Inventory.getFirst(intConstants[2], intConstants[4]);

        if (isNull(heart))
        {
            return intConstants[0] != 0;
        }

        // skip while the varbit is set, go back to tasking
        if (isPositive(Vars.getBit(intConstants[5])))
        {
            return intConstants[0] != 0;
        }

        heart.interact(stringConstants[intConstants[0]]);
        return intConstants[3] != 0;
    }
}
