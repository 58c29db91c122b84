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

import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Teleporting to barrows", priority = 100)
public class TeleportBarrowsTask extends Task
{
    private static String[] STRINGS;
    private static int[] NUMBERS;
    private final SquireBarrows barrows;
    
    @Override
    public boolean run() {
        if (notSame(Game.getState(), GameState.LOGGED_IN)) {
            return "".length() != 0;
        }
        if (isNonZero(this.barrows.shouldBank() ? 1 : 0)) {
            return "".length() != 0;
        }
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreaterThan(Movement.getRunEnergy(), 20)) {
            Movement.toggleRun();
        }
        if (!isZero(this.barrows.isAtBarrows() ? 1 : 0) || isNonZero(this.barrows.isInCrypt() ? 1 : 0)) {
            return "".length() != 0;
        }
        final TileObject nearest = TileObjects.getNearest(TeleportBarrowsTask.STRINGS["".length()]);
        if (isNotNull(nearest) && !isZero(nearest.hasAction(TeleportBarrowsTask.STRINGS[" ".length()]) ? 1 : 0)) {
            if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                return "".length() != 0;
            }
            nearest.interact(TeleportBarrowsTask.STRINGS["  ".length()]);
            return "  ".length() != 0;
        }
        return walkToBarrowsPoint();
    }
    
    private static boolean notSame(final Object a, final Object b) {
        return a != b;
    }
    
    // Fills the string table from its encoded entries
    private static void loadStrings() {
        (STRINGS = new String["   ".length()])["".length()] = desDecrypt("", "iANFL");
        TeleportBarrowsTask.STRINGS[" ".length()] = xorDecode("", "");
        TeleportBarrowsTask.STRINGS["  ".length()] = blowfishDecrypt("", "");
    }
    
    private static void initNumbers() {
        (NUMBERS = new int[0xB2 ^ 0xBA])["".length()] = 0;
        TeleportBarrowsTask.NUMBERS[" ".length()] = 20;
        TeleportBarrowsTask.NUMBERS["  ".length()] = " ".length();
        TeleportBarrowsTask.NUMBERS["   ".length()] = "  ".length();
        TeleportBarrowsTask.NUMBERS[0x46 ^ 0x42] = 3563;
        TeleportBarrowsTask.NUMBERS[0x86 ^ 0x83] = 3313;
        TeleportBarrowsTask.NUMBERS[6] = "   ".length();
        TeleportBarrowsTask.NUMBERS[7] = 8;
    }
    
    private static String blowfishDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(TeleportBarrowsTask.NUMBERS["   ".length()], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static String desDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), TeleportBarrowsTask.NUMBERS[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TeleportBarrowsTask.NUMBERS["   ".length()], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNonZero(final int a) {
        return a != 0;
    }
    
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = "".length();
        final char[] chars = encoded.toCharArray();
        final int count = chars.length;
        int i = "".length();
        while (isLessThan(i, count)) {
            sb.append((char)(chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
            "".length();
            if (-"   ".length() >= ((0x2C ^ 0x10 ^ (0x3B ^ 0x52)) & ("".length() ^ (0x17 ^ 0x65) ^ -" ".length()))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    @Inject
    public TeleportBarrowsTask(final SquireBarrows barrows) {
        this.barrows = barrows;
    }
    
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    private static boolean isNotNull(final Object a) {
        return a != null;
    }
    
    private static boolean isGreaterThan(final int a, final int b) {
        return a > b;
    }
    
    private boolean walkToBarrowsPoint() {
        final WorldPoint worldPoint = new WorldPoint(TeleportBarrowsTask.NUMBERS[0x71 ^ 0x75], TeleportBarrowsTask.NUMBERS[5], TeleportBarrowsTask.NUMBERS["".length()]);
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return " ".length() != 0;
        }
        Movement.walkTo(worldPoint);
        return " ".length() != 0;
    }
    
    static {
        initNumbers();
        loadStrings();
    }
}
