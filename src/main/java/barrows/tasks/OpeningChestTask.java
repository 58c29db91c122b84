package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Opening chest", priority = 220, blocking = true)
public class OpeningChestTask extends Task
{
	private static final String CHEST_NAME = decryptFullKey("", "");
	private static final String REQUIRED_ACTION = decryptFullKey("", "");
	private static final String INTERACT_ACTION = decryptDes("", "");

	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public OpeningChestTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isInTunnels())
		{
			return false;
		}

		TileObject chest = TileObjects.getNearest(CHEST_NAME);

		if (chest == null
			|| !chest.hasAction(REQUIRED_ACTION)
			|| !Reachable.isInteractable(chest)
			|| chest.distanceTo(Players.getLocal().getWorldLocation()) > 6)
		{
			return false;
		}

		chest.interact(INTERACT_ACTION);
		return true;
	}

	// Key is the full digest of the key string
	private static String decryptFullKey(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
