package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 1337, blocking = true)
public class BankingTask extends BankTaskBase
{
	@Inject
	public BankingTask(SquireBarrows plugin, SquireBarrowsConfig config)
	{
		super(plugin, config);
	}

	private CompletableFuture<Boolean> withdrawFuture = null;

	private static String[] strings;

	@Override
	public boolean execute()
	{

		BankLoadout loadout = gearLoadouts.getBankLoadout();
		if (Objects.isNull(loadout))
		{
			Log.error(strings[0]);
			return false;
		}

		if (!Bank.isOpen()) {
			return Bank.open();
		}

		if (Inventory.isFull())
		{
			Bank.depositInventory();
		}

		// If the current inventory state does not fulfill the requirements
		// of the current bank loadout, withdraw as needed
		if (hasMissingItems())
		{
			if (Objects.isNull(withdrawFuture))
			{
				// Withdraw inventory from selected bank loadout
				withdrawFuture = BankLoadouts.withdraw(loadout, true);
			}

			if (withdrawFuture.isDone())
			{
				if (withdrawFuture.join())
				{
					Log.error(strings[1]);
					barrows.setBanking(false);
					withdrawFuture = null;
					return true;
				}

				Log.info(strings[2]);

				Squire.stop();
				return false;
			}

			return true;
		}

		barrows.setBanking(false);
		return false;
	}

	protected boolean hasMissingItems()
	{

		BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
		if (Objects.isNull(loadout)) {
			return false;
		}
		InventorySetup inventorySetup = loadout.getInventorySetup();

		// Check if the inventory has enough items to fulfill the loadout requirements

		// Count the items in the inventory setup
		Map<Integer, Integer> neededItems = new HashMap<>();
		for (int itemId : inventorySetup.getIds())
		{
			int count = neededItems.getOrDefault(itemId, 0) + 1;
			neededItems.put(itemId, count);
		}
		for (Integer itemId : neededItems.keySet()) {
			if (itemId == -1) {
				continue;
			}

			int count = neededItems.get(itemId);
			if (Inventory.getCount(itemId) < count)
			{
				Log.info((count - Inventory.getCount(itemId)) + " " + Static.getClient().getItemDefinition(itemId).getName() + "");
				return true;
			}
		}

		return false;
	}

	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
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
		 strings = new String[3];
		 strings[0] = xorDecode("", "");
		 strings[1] = xorDecode("", "");
		 strings[2] = decryptDes("", "");
	}
}
