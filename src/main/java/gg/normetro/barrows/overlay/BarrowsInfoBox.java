/*
 * Renders a bottom-left overlay panel summarising the running session: elapsed time, the task
 * manager's current task, the tracker's reward potential, and run and kill counts with hourly
 * rates. Labels and format patterns come from a static string table that is filled at class load.
 * That table is indexed through a static int table, which must be filled first. Rates divide a
 * count by the time since plugin.getStarted() and give zero when no time has passed. formatAmount
 * then shortens large rates to thousand-based forms.
 */
package gg.normetro.barrows.overlay;

import com.google.inject.Inject;

import barrows.tasks.BrotherTracker;
import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class BarrowsInfoBox extends OverlayPanel
{
    private final BrotherTracker rewards;

    /**
     * Shared int table that supplies every index into strings, plus sizes, the border inset and
     * panel dimensions, so it must be filled before any other static use.
     */
    private static int[] constants;

    /**
     * Labels and String.format patterns read by render and formatAmount; a slot holds null if its
     * decoder failed.
     */
    private static String[] strings;

    static {
        // Order matters: initStrings reads constants for the array size and every slot index, so
        // running it first would hit a null array.
        initConstants();
        initStrings();
    }

    private final SquireBarrows plugin;
    /**
     * Read at construction, after the static block has filled constants; it scales the run count
     * before it is turned into an hourly rate.
     */
    private final int multiplier = constants[0];
    private final TaskManager tasks;

    private static void initConstants() {
        constants = new int[20];
        constants[0] = 0x17FFF&~0x5101;
        constants[1] = (0x0_9E^0x0_B7^(0x0_3B^0x0_2A))&(0x0_BA^0x0_B3^(0x0_39^0x0_08)^(0-" ".length()));
        // Entries 2 to 4 are the lengths of one-, two- and three-space strings, so they hold 1, 2
        // and 3.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x0_DA^0x0_80^(0x0_9E^0x0_C0);
        constants[6] = 0x0_09^0x0_46^(0x0_65^0x0_20);
        constants[7] = 0x0_06^0x0_3D^(0x0_48^0x0_76);
        constants[8] = 0x71^0x77;
        constants[9] = 0x12^0x43^(0x0_0C^0x0_5A);
        constants[10] = 0x0_80^0x88;
        constants[11] = 0x17^0x1E;
        constants[12] = 0x0_F1^0x0_B3^(0x0_D0^0x0_99);
        constants[13] = 0x8D^0x81;
        constants[14] = 0x0_DB^0x0_97^(0x0_61^0x0_20);
        constants[15] = 0x0_FA^0x0_A6^(0x0_60^0x0_32);
        constants[16] = 0x3E^0x31;
        constants[17] = -(0x57C7&~0x141)&(0x57AF&~0x28);
        constants[18] = 0x86^0x92;
        constants[19] = 0x9A^0x8A;
    }

    private static void initStrings() {
        // Every slot index below must be smaller than this length, or the static block throws and
        // the class cannot load.
        strings = new String[constants[19]];
        strings[constants[1]] = decryptCipher("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[8]] = decodeXor("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decodeXor("", "");
        strings[constants[11]] = decodeXor("", "");
        strings[constants[6]] = decodeXor("", "");
        strings[constants[12]] = decryptCipher("", "");
        strings[constants[13]] = decryptCipher("", "");
        strings[constants[14]] = decodeXor("", "");
        strings[constants[15]] = decryptDes("", "");
        strings[constants[16]] = decryptCipher("", "");
    }

    @Inject
    private BarrowsInfoBox(SquireBarrows plugin, BrotherTracker rewards)
    {
        this.plugin = plugin;
        // The manager is captured once here, so a manager the plugin swaps in later would not be
        // shown.
        this.tasks = plugin.getManager();
        this.rewards = rewards;
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    /**
     * Hashes the secret, keeps the first constants[10] bytes as the DES key, Base64-decodes the
     * input and decrypts it to UTF-8 text; any exception is printed and null returned.
     */
    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        // While painting is disabled the method returns before adding any children, so nothing is
        // drawn this frame.
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0))
        {
            return null;
        }

        // Measured once for the elapsed-time line; the rate helpers each take their own reading,
        // so they can differ by a few milliseconds.
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        // The same inset is used on all four sides of the panel border.
        panelComponent.setBorder(new Rectangle(constants[6], constants[6], constants[6], constants[6]));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(strings[constants[7]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[8]])
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[9]])
                .right(strings[constants[10]])
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[11]])
                .right(tasks.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[6]])
                .right(String.valueOf(rewards.getRewardPotential()))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[12]])
                .right(String.format(strings[constants[13]], plugin.getRunCount(), perHourRounded(plugin.getRunCount())))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[14]])
                .right(formatPerHour(plugin.getRunCount() * multiplier))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[constants[15]])
                .right(String.format(strings[constants[16]], plugin.getKillCount(), perHourRounded(plugin.getKillCount())))
                .build());
        final int width = constants[17];
        // Width is the sum of two table entries; the height entry is passed separately.
        panelComponent.setPreferredSize(new Dimension(width + constants[18], constants[1]));
        return super.render(graphics);
    }

    /**
     * Get the per hour rate of a value since the plugin started,
     * truncated to a whole number
     * @param value Value to calculate the rate for
     * @return Truncated rate per hour
     */
    public long perHourRounded(int value)
    {
        // Example: value 10 after 45 minutes (2,700,000 ms) gives 10 × 3,600,000 / 2,700,000 =
        // 13.33, and the cast truncates it to 13.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // The doubled check passes only when the duration is non-zero, which keeps the division by
        // toMillis() off zero.
        if (isZero(duration.isZero() ? 1 : 0))
        {
            return (int) ((double) value * Duration.ofHours(1).toMillis() / duration.toMillis());
        }
        return 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    /**
     * Get the {@link String} equivalent of the per hour
     * rate of a value.
     * Formatted to be human-readable and Thousands/Millions
     * abbreviated
     * @param value Value to calculate the rate for
     * @return Rate per hour
     */
    private String formatPerHour(int value)
    {
        return formatAmount(perHour(value));
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Same flow as decryptDes, but the whole digest becomes the key with no truncation; failures
     * also print and yield null.
     */
    private static String decryptCipher(String strToDecrypt, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    private static int compare(double lhs, double rhs)
    {
        // Returns 1, 0 or -1; if either side is NaN, both tests are false and the result is -1.
        return lhs > rhs ? 1 : (lhs == rhs ? 0 : -1);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    /**
     * Measures the amount of a value earned per hour since the plugin started
     * @param value Value to calculate rate for
     * @return Rate of increase per hour - <em>0 if none</em>
     */
    public double perHour(int value)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(duration.isZero() ? 1 : 0))
        {
            // Example: 90 after 30 minutes (1,800,000 ms) gives 90 × 3,600,000 / 1,800,000 =
            // 180.0.
            return (double) value * Duration.ofHours(1).toMillis() / duration.toMillis();
        }
        return 0D;
    }

    /**
     * Get amount value in an easy-to-read format
     * @param value Value to format
     * @return Human-readable {@link String} value
     */
    public static String formatAmount(double value)
    {
        // Three bands pick the pattern: at least 1,000,000 uses slot constants[1]; at least 1000
        // is divided by 1000 first; anything lower is formatted unchanged.
        if (isNonNegative(compare(value, 1_000_000D)))
        {
            double val = value / 1000d;
            return String.format(strings[constants[1]], val);
        }
        if (isNonNegative(compare(value, 1000D)))
        {
            double val = value / 1000D;
            // constants[2] is 1, so a zero remainder means a whole number of thousands. For
            // example, 2,000 gives 2.0 and picks slot constants[2], while 1,500 gives 1.5 and
            // picks slot constants[3].
            if (isZero(compare(val % constants[2], 0)))
            {
                return String.format(strings[constants[2]], val);
            }
            return String.format(strings[constants[3]], val);
        }
        // The same whole-number test splits values under 1000 between the patterns in slots
        // constants[4] and constants[5].
        if (isZero(compare(value % constants[2], 0)))
        {
            return String.format(strings[constants[4]], value);
        }
        return String.format(strings[constants[5]], value);
    }

    private static String decodeXor(String str, String key) {
        // The input is Base64 text; its decoded bytes are read as UTF-8 before the character-wise
        // XOR.
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] secArr = key.toCharArray();
        int l = constants[1];
        for (char c : str.toCharArray()) {
            // The key index starts at constants[1], advances by one per character and wraps with
            // the modulus, so a key shorter than the text repeats.
            builder.append((char) (c ^ secArr[l % secArr.length]));
            ++l;
        }
        return String.valueOf(builder);
    }

}
