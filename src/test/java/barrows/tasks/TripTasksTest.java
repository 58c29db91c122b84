package barrows.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.barrows.PluginHarness;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.Test;

class TripTasksTest extends PluginHarness
{
	private static final Item TABLET = new Item(8013, "Teleport to house", "Break");

	@Test
	void checkStateTaskDropsItem9085AndStartsBankingWhenSuppliesRunOut()
	{
		client.inventory.add(new Item(9085, "Item 9085", "Drop"));
		assertTrue(run(CheckStateTask.class));
		assertEquals(List.of("Item 9085: Drop"), client.getActions());
		assertTrue(client.inventory.isEmpty());

		for (int slot = 0; slot < 27; slot++)
		{
			client.inventory.add(new Item(995, "Coins"));
		}
		assertFalse(run(CheckStateTask.class));
		assertTrue(plugin.isBanking(), "full inventory");

		client.inventory.clear();
		plugin.setBanking(false);
		set("bankForPrayer", true);
		run(CheckStateTask.class);
		assertTrue(plugin.isBanking(), "no prayer items");

		client.inventory.add(new Item(995, "Coins"));
		plugin.setBanking(false);
		set("bankForPrayer", false);
		set("bankForFood", true);
		run(CheckStateTask.class);
		assertTrue(plugin.isBanking(), "no food and low health");
	}

	@Test
	void checkStateTaskWalksToTheBarrowsStartWithoutTheHouse()
	{
		set("useHouse", false);
		moveTo(ELSEWHERE);

		assertTrue(run(CheckStateTask.class));
		assertEquals(List.of("(3563, 3313, 0): Walk"), client.getActions());
	}

	@Test
	void teleportBarrowsTaskTurnsRunOnAndWalksToTheStartWithoutAPortal()
	{
		moveTo(ELSEWHERE);
		client.runEnergy = 60;

		assertTrue(run(TeleportBarrowsTask.class));
		assertEquals(List.of("Run: Toggle", "(3563, 3313, 0): Walk"), client.getActions());

		plugin.setBanking(true);
		assertFalse(run(TeleportBarrowsTask.class), "off to the bank");
	}

	@Test
	void digNextBrotherTaskWearsGearTakesASpadeWalksAndDigs()
	{
		set("ahrimGear", CombatTasksTest.weapon(4710));
		client.inventory.add(new Item(4710, "Ahrim's staff"));
		client.groundItems.add(new TileItem(952, START));
		assertTrue(run(DigNextBrotherTask.class));

		client.inventory.add(new Item(952, "Spade", "Dig"));
		assertTrue(run(DigNextBrotherTask.class));

		moveTo(Brother.AHRIM.getDigLocation());
		assertTrue(run(DigNextBrotherTask.class));
		assertEquals(List.of("Ahrim's staff: Wear", "Ground item 952: ", "(3565, 3289, 0): Walk", "Spade: null"), client.getActions());
		assertEquals(Brother.AHRIM, plugin.getCryptBrother());
	}

	@Test
	void exitCryptTaskStaysWhileTheBrotherLivesThenStopsAtTheHiddenStairName()
	{
		moveTo(CRYPT);
		plugin.setCryptBrother(Brother.DHAROK);
		client.objects.add(new TileObject("Staircase", CRYPT, "Climb-up"));
		assertFalse(run(ExitCryptTask.class));

		kill(Brother.DHAROK);
		assertFalse(run(ExitCryptTask.class));
		assertEquals(List.of(), client.getActions());
	}

	@Test
	void chestTasksStopAtTheChestsHiddenNames()
	{
		moveTo(TUNNELS);
		client.objects.add(new TileObject("Chest", TUNNELS, "Open", "Search"));
		kill(Brother.values());
		client.varbits.put(463, 870);

		assertFalse(run(WalkingToChestTask.class));
		assertFalse(run(OpeningChestTask.class));
		assertFalse(run(ClaimChestTask.class));
		assertEquals(List.of(), client.getActions());
	}

	@Test
	void claimChestTaskMarksTheChestClaimedOnAGameMessage()
	{
		EventBus eventBus = injector.getInstance(EventBus.class);
		eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "Your Barrows chest count is: 1."));
		assertFalse(plugin.isChestClaimed());

		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Your Barrows chest count is: 1."));
		assertTrue(plugin.isChestClaimed());
	}

	@Test
	void goingToHouseTaskTeleportsOnceTheTripIsFinished()
	{
		moveTo(TUNNELS);
		kill(Brother.values());
		tick();
		client.getActions().clear();
		client.inventory.add(TABLET);
		assertFalse(run(GoingToHouseTask.class), "chest not claimed");

		plugin.setChestClaimed(true);
		assertTrue(run(GoingToHouseTask.class));
		assertEquals(List.of("Teleport to house: Break"), client.getActions());

		set("useHouse", false);
		assertFalse(run(GoingToHouseTask.class));
	}

	@Test
	void drinkPoolTaskRestoresInsideTheHouse()
	{
		client.objects.add(new TileObject("Ornate pool of Rejuvenation", START, "Drink"));
		plugin.setNeedsRestore(true);
		assertFalse(run(DrinkPoolTask.class), "not in the house");
		assertTrue(plugin.isBusy());

		client.inInstancedRegion = true;
		assertTrue(run(DrinkPoolTask.class));
		assertFalse(plugin.isBusy());
		assertEquals(List.of("Ornate pool of Rejuvenation: Drink"), client.getActions());

		client.health = 1;
		client.prayerPoints = 1;
		client.runEnergy = 100;
		client.specialEnergy = 100;
		assertFalse(run(DrinkPoolTask.class), "nothing to restore");
	}

	@Test
	void midTripHouseTaskLeavesWhenPrayerRunsLowUnlessAMonsterFightsInTheCrypt()
	{
		set("restoreMidTrip", true);
		kill(Brother.AHRIM, Brother.DHAROK, Brother.GUTHAN, Brother.KARIL, Brother.TORAG);
		moveTo(ELSEWHERE);
		client.levels.put(Skill.PRAYER, 70);
		client.prayerPoints = 40;
		client.inventory.add(TABLET);
		assertTrue(run(MidTripHouseTask.class));
		assertEquals(List.of("Teleport to house: Break"), client.getActions());

		moveTo(CRYPT);
		client.inventory.clear();
		client.prayerPoints = 0;
		NPC skeleton = attacker("Skeleton", CRYPT);
		client.localPlayer.setInteracting(skeleton);
		assertFalse(run(MidTripHouseTask.class));

		NPC verac = attacker("Verac the Defiled", CRYPT);
		verac.setHealthRatio(50);
		client.localPlayer.setInteracting(verac);
		assertTrue(run(MidTripHouseTask.class));
	}
}
