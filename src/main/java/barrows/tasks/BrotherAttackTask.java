package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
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

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attacking brother", priority = 13337, blocking = true)
public class BrotherAttackTask extends Task {
    private final SquireBarrows barrows;
    private final SquireBarrowsConfig config;
    private final GearLoadouts gearLoadouts;
    private static final int GEAR_ENUM_ID;
    private static int[] constants;
    private static String[] messages;

    static {
        BrotherAttackTask.initConstants();
        BrotherAttackTask.initMessages();
        GEAR_ENUM_ID = constants[2];
    }

    @Override
    public boolean run() {
        Brother brother = this.barrows.getCurrentBrother();
        if (BrotherAttackTask.isNull(brother)) {
            return constants[4] != 0;
        }
        if (BrotherAttackTask.isZero(this.barrows.isBusy() ? 1 : 0) == false) return constants[4] != 0;
        if (BrotherAttackTask.isZero(this.barrows.isBrotherActive() ? 1 : 0)) return constants[4] != 0;
        NPC nearest = NPCs.getNearest(npc -> BrotherAttackTask.isTargetBrother(brother, npc));
        if (BrotherAttackTask.isNull(nearest)) {
            return constants[4] != 0;
        }
        SpellBook.Standard spellBook = SpellBook.Standard.IBAN_BLAST;
        int[] ids = new int[constants[5]];
        ids[constants[4]] = constants[6];
        ids[constants[7]] = constants[8];
        ids[constants[9]] = constants[10];
        if (!(BrotherAttackTask.isNonZero(Equipment.contains(ids) ? 1 : 0) == false || BrotherAttackTask.isNonZero(Magic.canCast(spellBook) ? 1 : 0) == false || BrotherAttackTask.isZero(Magic.isAutoCasting() ? 1 : 0) == false)) {
            Log.info(messages[constants[4]]);
            int interfaceIndex = constants[11];
            Widget open = Static.getClient().getWidget(interfaceIndex);
            if (BrotherAttackTask.isNotNull(open)) {
                open.interact(constants[7], constants[12], constants[0], interfaceIndex);
            }
            if ((open = Static.getClient().getWidget(interfaceIndex = constants[13])) == null) return constants[7] != 0;
            open.interact(constants[7], constants[12], constants[14], interfaceIndex);
            return constants[7] != 0;
        }
        boolean useSpecial = BrotherAttackTask.isAtLeast(Combat.getSpecEnergy(), this.getSpecWeaponId(brother)) && this.shouldUseSpec(brother);
        if (BrotherAttackTask.isNonZero(useSpecial ? 1 : 0)) {
            if (BrotherAttackTask.isZero(Gear.isEquipped(this.gearLoadouts.getSpecGearIds(brother)) ? 1 : 0)) {
                Log.info(messages[constants[7]]);
                Gear.swapTo(this.gearLoadouts.getSpecGearIds(brother));
                return constants[7] != 0;
            }
            if (BrotherAttackTask.isZero(Combat.isSpecEnabled() ? 1 : 0)) {
                Log.info(messages[constants[9]]);
                Combat.toggleSpec();
                return constants[7] != 0;
            }
        }
        if (BrotherAttackTask.isZero(useSpecial ? 1 : 0) && BrotherAttackTask.isZero(Gear.isEquipped(this.gearLoadouts.getBrotherGearIds(brother)) ? 1 : 0)) {
            Gear.swapTo(this.gearLoadouts.getBrotherGearIds(brother));
        }
        if (BrotherAttackTask.isSame(Players.getLocal().getInteracting(), nearest)) {
            return constants[7] != 0;
        }
        nearest.interact(messages[constants[5]]);
        this.barrows.setTarget(nearest);
        return constants[7] != 0;
    }

    private int getSpecWeaponId(Brother brother) {
        if (BrotherAttackTask.isDifferent(brother, Brother.AHRIM) && BrotherAttackTask.isDifferent(brother, Brother.KARIL)) {
            return constants[1];
        }
        EquipmentSetup karil = this.config.karilSpecGear().selected(EquipmentSetup.class);
        EquipmentSetup ahrim = this.config.ahrimSpecGear().selected(EquipmentSetup.class);
        int karilWeaponId = constants[0];
        int ahrimWeaponId = constants[0];
        if (BrotherAttackTask.isNotNull(ahrim)) {
            ahrimWeaponId = ahrim.get(EquipmentInventorySlot.WEAPON);
        }
        if (BrotherAttackTask.isNotNull(karil)) {
            karilWeaponId = karil.get(EquipmentInventorySlot.WEAPON);
        }
        int weaponId = BrotherAttackTask.isSame(brother, Brother.AHRIM) ? ahrimWeaponId : karilWeaponId;
        return BrotherAttackTask.getEnumWeaponId(weaponId);
    }

    public static int getEnumWeaponId(int weaponId) {
        if (BrotherAttackTask.isEqual(weaponId, constants[0])) {
            return constants[1];
        }
        return Static.getClient().getEnum(constants[2]).getIntValue(weaponId) / constants[3];
    }

    private boolean shouldUseSpec(Brother brother) {
        if (BrotherAttackTask.isSame(brother, Brother.AHRIM) && BrotherAttackTask.isNonZero(this.config.specOnAhrim() ? 1 : 0)) {
            return constants[7] != 0;
        }
        if (!(BrotherAttackTask.isSame(brother, Brother.KARIL) && BrotherAttackTask.isNonZero(this.config.specOnKaril() ? 1 : 0))) return constants[4] != 0;
        return constants[7] != 0;
    }

    // Alive NPC named after the brother that is attacking the local player
    private static boolean isTargetBrother(Brother brother, NPC npc) {
        if (!(BrotherAttackTask.isZero(npc.isDead() ? 1 : 0) == false || BrotherAttackTask.isNonZero(npc.getName().contains(brother.getNpcName()) ? 1 : 0) == false || BrotherAttackTask.isSame(npc.getInteracting(), Players.getLocal()) == false)) return constants[7] != 0;
        return constants[4] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int status) {
        return status != 0;
    }

    private static boolean isSame(Object object1, Object object2) {
        return object1 == object2;
    }

    private static boolean isAtLeast(int limit, int threshold) {
        return limit >= threshold;
    }

    private static boolean isZero(int status) {
        return status == 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isDifferent(Object object1, Object object2) {
        return object1 != object2;
    }

    @Inject
    public BrotherAttackTask(SquireBarrows barrows, SquireBarrowsConfig config, GearLoadouts gearLoadouts) {
        this.barrows = barrows;
        this.config = config;
        this.gearLoadouts = gearLoadouts;
    }

    // Table of integer constants used throughout the task
    private static void initConstants() {
        constants = new int[17];
        BrotherAttackTask.constants[0] = -" ".length();
        BrotherAttackTask.constants[1] = ~0x2A84 & 0x2FBD;
        BrotherAttackTask.constants[2] = -(~0x5BBE & 0x7FFF) & (~0x810 & 0x2FDA);
        BrotherAttackTask.constants[3] = 42 + 18 - 7 + 88 ^ 99 + 15 - 10 + 31;
        BrotherAttackTask.constants[4] = (0x1D ^ 0x3B) & ~(0x67 ^ 0x41);
        BrotherAttackTask.constants[5] = "   ".length();
        BrotherAttackTask.constants[6] = -(~0x449A & 0x7EBF) & (~0x4058 & 0x7FFD);
        BrotherAttackTask.constants[7] = " ".length();
        BrotherAttackTask.constants[8] = -(~0x3944 & 0x7DC5) & (~0x805 & 0x7DF7);
        BrotherAttackTask.constants[9] = "  ".length();
        BrotherAttackTask.constants[10] = ~0x6811 & 0x6D93;
        BrotherAttackTask.constants[11] = ~0x1AE1 & 0x2511AFB;
        BrotherAttackTask.constants[12] = 0x22 ^ 0x40 ^ (0xF7 ^ 0xAC);
        BrotherAttackTask.constants[13] = -(~0x39C & 0x53BF) & (~0xD08 & 0xC95D2B);
        BrotherAttackTask.constants[14] = 0x2C ^ 3;
        BrotherAttackTask.constants[15] = 0xFD ^ 0x80 ^ (0xF ^ 0x76);
        BrotherAttackTask.constants[16] = 74 + 124 - 197 + 200 ^ 143 + 181 - 178 + 47;
    }

    private static void initMessages() {
        BrotherAttackTask.messages = new String[BrotherAttackTask.constants[15]];
        BrotherAttackTask.messages[BrotherAttackTask.constants[4]] = BrotherAttackTask.decodeDesString("", "");
        BrotherAttackTask.messages[BrotherAttackTask.constants[7]] = BrotherAttackTask.decodeDesString("", "");
        BrotherAttackTask.messages[BrotherAttackTask.constants[9]] = BrotherAttackTask.decodeXorString("", "");
        BrotherAttackTask.messages[BrotherAttackTask.constants[5]] = BrotherAttackTask.decodeDesString("", "");
    }

    // Base64-decodes the value and XORs it with the repeating key
    private static String decodeXorString(String value, String key) {
        value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyLen = key.toCharArray();
        int index = BrotherAttackTask.constants[4];
        for (char inputChar : value.toCharArray()) {
            decoded.append((char)(inputChar ^ keyLen[index++ % keyLen.length]));
        }
        return String.valueOf(decoded);
    }

    // Base64-decodes the value and decrypts it with DES using a digest of the key
    private static String decodeDesString(String value, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), BrotherAttackTask.constants[16]), "DES");
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(BrotherAttackTask.constants[9], secretKey);
            return new String(desCipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
