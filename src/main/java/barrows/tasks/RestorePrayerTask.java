package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 133337)
public class RestorePrayerTask extends Task
{
	private static String[] strings;

	private final SquireBarrows barrows;

	@Inject
	public RestorePrayerTask(SquireBarrows plugin) {
		barrows = plugin;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isActive()) return false;

		int prayerPoints = Prayers.getPoints();
		if (prayerPoints > 0) return false;

		Item prayerPot = Inventory.getFirst(item -> {
			return item.hasAction(strings[1]) && (item.getName().toLowerCase().contains(strings[2]) || item.getName().toLowerCase().contains(strings[3]));
		});

		if (Objects.isNull(prayerPot)) {
			return false;
		}

		NPC brother = NPCs.getNearest(Brother::isBrother);
		if (Objects.isNull(brother) || brother.isDead())
		{
			return false;
		}

		prayerPot.interact(strings[0]);

		sleep(4);

		return true;
	}

	// Uses the whole digest as key, unlike decryptDes which truncates it to 8 bytes
	private static String decryptFullDigestKey(String encrypted, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] hash = digest.digest(keyBytes);

			SecretKeySpec secretKey = new SecretKeySpec(hash, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(2, secretKey); // 2 = Cipher.DECRYPT_MODE

			byte[] decodedValue = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decodedValue);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static String decryptDes(String encrypted, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			byte[] hash = digest.digest(keyBytes);
			byte[] desKey = Arrays.copyOf(hash, 8);
			SecretKeySpec secretKey = new SecretKeySpec(desKey, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, secretKey); // 2 = Cipher.DECRYPT_MODE

			byte[] decodedValue = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(decodedValue);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	static {
		 strings = new String[4];
		 strings[0] = decryptFullDigestKey("", "");
		 strings[1] = decryptFullDigestKey("", "");
		 strings[2] = decryptDes("", "");
		 strings[3] = decryptFullDigestKey("", "");
	}
}
