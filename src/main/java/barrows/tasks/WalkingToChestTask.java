package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.CollisionMap;
import net.unethicalite.api.movement.pathfinder.GlobalCollisionMap;
import net.unethicalite.api.movement.pathfinder.LocalCollisionMap;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to chest", priority = 50, blocking = true)
public class WalkingToChestTask extends Task
{
	private static final String CHEST_WALL_NAME = decryptXor("", "");
	private static final String CHEST_NAME = decryptDes("", "");
	private static final String INTERACT_ACTION = decryptDes("", "");
	private static final String REQUIRED_ACTION = decryptDes("", "");

	private static final WorldPoint chestPoint = new WorldPoint(3551, 9694, 0);
	private static final List<WorldPoint> approachTiles = List.of(
		new WorldPoint(3566, 9709, 0),
		new WorldPoint(3565, 9709, 0)
	);

	private final SquireBarrows barrows;

	@Inject
	public WalkingToChestTask(SquireBarrows barrows)
	{
		this.barrows = barrows;
	}

	@Override
	public boolean run()
	{
		if (barrows.isChestLooted())
		{
			return false;
		}

		if (!barrows.isInTunnels())
		{
			return false;
		}

		TileObject chestWall = TileObjects.getFirstSurrounding(chestPoint, 10, CHEST_WALL_NAME);

		if (chestWall == null)
		{
			return false;
		}

		TileObject chest = TileObjects.getNearest(CHEST_NAME);

		if (chest != null && Reachable.isInteractable(chest))
		{
			return false;
		}

		Player player = Players.getLocal();

		if (player.getInteracting() != null && barrows.isInCombat() && !barrows.isTargetDead())
		{
			return false;
		}

		if (Reachable.isInteractable(chestWall))
		{
			return false;
		}

		if (approachTiles.contains(player.getWorldLocation()))
		{
			TileObject closedChestWall = TileObjects.getNearest(object -> object.hasAction(REQUIRED_ACTION) && Reachable.isInteractable(object));

			if (closedChestWall != null)
			{
				closedChestWall.interact(INTERACT_ACTION);
				sleep(10);
				return true;
			}
		}

		CollisionMap cm = Static.getGlobalWithLocalCollisions();
		CollisionMap globalCollisionMap = Static.getGlobalCollisionMap();

		if (globalCollisionMap instanceof GlobalCollisionMap)
		{
			cm = new LocalCollisionMap(((GlobalCollisionMap) globalCollisionMap), false);
		}

		Walker.walkAlong(Walker.calculateTilePath(List.of(player.getWorldLocation()),
			chestWall.getWorldLocation().toWorldArea(), cm), Collections.emptyMap());
		return true;
	}

	// Decodes Base64, then XORs each char with the repeating key
	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		for (int length = chars.length, index = 0; index < length; index++, keyIndex++) {
			char current = chars[index];
			builder.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
		}
		return String.valueOf(builder);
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
