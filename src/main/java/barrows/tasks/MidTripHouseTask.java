package barrows.tasks;

import com.google.inject.Inject;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.pathfinder.TeleportLoader;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Going to house (mid trip)", priority = 300, blocking = true)
public class MidTripHouseTask extends Task
{
    private static String[] STRINGS;
    private final Client client;
    private final BrotherTracker npcFinder;
    private final SquireBarrowsConfig config;
    private final SquireBarrows barrows;

    @Override
    public boolean run() {
        if (notSame(Game.getState(), GameState.LOGGED_IN)) {
            return "".length() != 0;
        }
        if (isZero(this.config.restoreMidTrip() ? 1 : 0)) {
            return "".length() != 0;
        }
        if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return "".length() != 0;
        }
        if (intsEqual(this.barrows.getStage(), 6)) {
            return "".length() != 0;
        }
        if (isNonZero(this.checkNpcSafety() ? 1 : 0)) {
            return "".length() != 0;
        }
        final int points = Prayers.getPoints();
        final int gap = Skills.getLevel(Skill.PRAYER) - points;
        if (intsEqual(this.barrows.getStage(), 5) && isAtLeast(gap, 25) && isZero(this.barrows.isAtBarrows() ? 1 : 0)) {
            Log.info(MidTripHouseTask.STRINGS[0]);
            TeleportLoader.enterHouse();
            return " ".length() != 0;
        }
        if (isPositive(points)) {
            return "".length() != 0;
        }
        final Item first = Inventory.getFirst(item -> item.getName().startsWith(MidTripHouseTask.STRINGS[" ".length()]));
        final NPC nearest = NPCs.getNearest(npc -> ((isSame(npc.getInteracting(), Players.getLocal()) && isNonZero(Brother.isBrother(npc) ? 1 : 0)) ? " ".length() : "".length()) != 0);
        if (isNotNull(first) && isNotNull(nearest)) {
            return "".length() != 0;
        }
        TeleportLoader.enterHouse();
        return " ".length() != 0;
    }
    
    private static boolean notSame(final Object a, final Object b) {
        return a != b;
    }
    
    private static boolean isAtMost(final int a, final int b) {
        return a <= b;
    }
    
    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }
    
    private static boolean intsEqual(final int a, final int b) {
        return a == b;
    }
    
    @Inject
    public MidTripHouseTask(final SquireBarrows barrows, final SquireBarrowsConfig config, final BrotherTracker npcFinder, final Client client) {
        this.barrows = barrows;
        this.config = config;
        this.npcFinder = npcFinder;
        this.client = client;
    }
    
    private static boolean isNonZero(final int a) {
        return a != 0;
    }
    
    private static boolean isNotNull(final Object a) {
        return a != null;
    }
    
    private static boolean isNull(final Object a) {
        return a == null;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isSame(final Object a, final Object b) {
        return a == b;
    }
    
    private static boolean isLessThan(final int a, final int b) {
        return a < b;
    }
    
    private boolean checkNpcSafety() {
        if (isNonZero(this.config.neverRisk() ? 1 : 0)) {
            return "".length() != 0;
        }
        if (!isNonZero(this.barrows.isInCrypt() ? 1 : 0) || isZero(this.barrows.isAtBarrows() ? 1 : 0)) {
            return "".length() != 0;
        }
        final Actor interacting = Players.getLocal().getInteracting();
        if (isNull(interacting)) {
            final NPC nearest = NPCs.getNearest(npc -> ((isSame(npc.getInteracting(), Players.getLocal())) ? " ".length() : "".length()) != 0);
            if (isNull(nearest)) {
                return " ".length() != 0;
            }
            return (isNonZero(Brother.isBrother(nearest) ? 1 : 0) && !isAtMost(nearest.getHealthRatio(), 10)) ? ("".length() != 0) : (" ".length() != 0);
        }
        else {
            if (isNonZero(interacting instanceof Player ? 1 : 0)) {
                return "".length() != 0;
            }
            if (isNonZero(this.npcFinder.getTargetingNpcs(this.npcFinder.getRewardPotential()).contains(interacting) ? 1 : 0)) {
                return " ".length() != 0;
            }
            if (isNonZero(interacting.getName().equals(Brother.DHAROK.getName()) ? 1 : 0)) {
                return "".length() != 0;
            }
            return (isNonZero(Brother.isBrother(interacting) ? 1 : 0) && !isAtMost(interacting.getHealthRatio(), 10)) ? ("".length() != 0) : (" ".length() != 0);
        }
    }
    
    // Fills the string table from its encoded entries
    private static void loadStrings() {
        (STRINGS = new String["  ".length()])["".length()] = xorDecode("", "");
        MidTripHouseTask.STRINGS[" ".length()] = decryptString("", "");
    }
    
    private static String decryptString(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init("  ".length(), secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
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
            if (3 <= -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    static {
        loadStrings();
    }
}
