// Stand-in for the client's Bank: opens a bank near the player and deposits into the stand-in game's bank.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class Bank
{
	private static final String BANK_ACTION = "Bank";
	private static final int REACH = 10;

	public static boolean isOpen()
	{
		return Static.getClient().bankOpen;
	}

	/**
	 * Opens the nearest object with the bank action when it is within 10 tiles; false otherwise.
	 */
	public static boolean open()
	{
		TileObject bank = TileObjects.getNearest(object -> object.hasAction(BANK_ACTION));
		if (bank == null || bank.distanceTo(Players.getLocal().getWorldLocation()) > REACH)
		{
			return false;
		}
		bank.interact(BANK_ACTION);
		// Set at once here; the real bank opens only after the server replies.
		Static.getClient().bankOpen = true;
		return true;
	}

	public static void depositInventory()
	{
		Client client = Static.getClient();
		client.bank.addAll(client.inventory);
		client.inventory.clear();
		client.recordAction("Bank", "Deposit inventory");
	}
}
