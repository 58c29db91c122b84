// Stand-in for the client's BankLoadouts: withdraws a loadout's inventory from the stand-in game's bank.
package net.runelite.client.plugins.squire;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/**
	 * Moves each item of the loadout that the inventory lacks from the bank into the inventory. Completes
	 * true when the bank held them all. The stand-in takes no notice of the flag.
	 */
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag)
	{
		Client client = Static.getClient();
		List<Item> held = new ArrayList<>(client.inventory);
		boolean complete = true;
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id == -1 || held.remove(find(held, id)))
			{
				continue;
			}
			Item item = find(client.bank, id);
			if (item == null)
			{
				complete = false;
				continue;
			}
			client.bank.remove(item);
			client.inventory.add(item);
			client.recordAction(item.getName(), "Withdraw");
		}
		return CompletableFuture.completedFuture(complete);
	}

	private static Item find(List<Item> items, int id)
	{
		return items.stream().filter(item -> item.getId() == id).findFirst().orElse(null);
	}
}
