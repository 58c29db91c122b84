package barrows.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.barrows.PluginHarness;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.Test;

class BankTasksTest extends PluginHarness
{
	@Test
	void walkToBankTaskOpensANearBankOrWalksToTheNearest()
	{
		assertFalse(run(WalkToBankTask.class), "not banking");

		plugin.setBanking(true);
		assertTrue(run(WalkToBankTask.class));
		assertEquals(List.of("CANIFIS_BANK: Walk"), client.getActions());

		client.getActions().clear();
		client.objects.add(new TileObject("Bank booth", new WorldPoint(3568, 3313, 0), "Bank"));
		assertTrue(run(WalkToBankTask.class));
		assertEquals(List.of("Bank booth: Bank"), client.getActions());
		assertTrue(client.bankOpen);
	}

	@Test
	void bankingTaskWithdrawsTheLoadoutThenEndsBanking()
	{
		set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(2434, 2434, -1))));
		client.bank.add(new Item(2434, "Prayer potion(4)"));
		client.bank.add(new Item(2434, "Prayer potion(4)"));
		client.bankOpen = true;
		plugin.setBanking(true);

		assertTrue(run(BankingTask.class));
		assertEquals(List.of("Prayer potion(4): Withdraw", "Prayer potion(4): Withdraw"), client.getActions());
		assertFalse(plugin.isBanking());
	}

	@Test
	void bankingTaskStopsTheLoopWhenTheBankLacksAnItem()
	{
		set("bankLoadout", new ConfigStorageBox<>(new BankLoadout(new InventorySetup(2434))));
		client.inventory.add(new Item(952, "Spade", "Dig"));
		client.bankOpen = true;
		plugin.setBanking(true);

		assertEquals(List.of("(3565, 3289, 0): Walk"), tick());
		assertEquals(List.of(), tick());
	}
}
