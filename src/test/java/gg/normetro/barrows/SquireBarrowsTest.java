package gg.normetro.barrows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import barrows.tasks.Brother;

import gg.normetro.barrows.overlay.BarrowsInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireBarrowsTest extends PluginHarness
{
	private static final String WALK_TO_AHRIM = "(3565, 3289, 0): Walk";

	@Test
	void startAddsTheOverlayAndEachTickRunsATaskPass()
	{
		client.inventory.add(new Item(952, "Spade", "Dig"));

		assertInstanceOf(BarrowsInfoBox.class, injector.getInstance(OverlayManager.class).getOverlays().get(0));
		assertEquals(List.of(WALK_TO_AHRIM), tick());
		assertEquals("Digging next brother", plugin.getManager().getCurrentTask());
	}

	@Test
	void tasksRunByPriorityAndABlockingOneEndsThePass()
	{
		client.inventory.add(new Item(952, "Spade", "Dig"));
		client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
		client.prayerPoints = 50;
		attacker("Skeleton", START);

		assertEquals(List.of("Prayers: Flick [PROTECT_FROM_MELEE]", "Imbued heart: null"), tick());
		assertEquals("Using imbued heart", plugin.getManager().getCurrentTask());
	}

	@Test
	void aSleepingTaskPausesTheLoop()
	{
		client.inventory.add(new Item(952, "Spade", "Dig"));
		moveTo(Brother.AHRIM.getDigLocation());

		assertEquals(List.of("Spade: null"), tick());
		for (int tick = 0; tick < 4; tick++)
		{
			assertEquals(List.of(), tick());
		}
		assertEquals(List.of("Spade: null"), tick());
	}

	@Test
	void gameTicksCountKillsAndRunsAndResetTheTripAfterTheChest()
	{
		kill(Brother.AHRIM, Brother.DHAROK);
		tick();
		tick();
		assertEquals(2, plugin.getKillCount());

		plugin.setCryptBrother(Brother.GUTHAN);
		plugin.setChestClaimed(true);
		tick();
		assertEquals(0, plugin.getRunCount(), "still at Barrows");

		moveTo(ELSEWHERE);
		tick();
		assertEquals(1, plugin.getRunCount());
		assertFalse(plugin.isChestClaimed());
		assertNull(plugin.getCryptBrother());
		assertTrue(plugin.isBusy(), "needs a restore at the house");
	}

	@Test
	void whereThePlayerIs()
	{
		assertTrue(plugin.isAtBarrows());
		assertFalse(plugin.isInCrypt() || plugin.isInTunnels());

		moveTo(CRYPT);
		assertTrue(plugin.isAtBarrows() && plugin.isInCrypt());
		assertFalse(plugin.isInTunnels());

		moveTo(TUNNELS);
		assertTrue(plugin.isAtBarrows() && plugin.isInTunnels());
		assertFalse(plugin.isInCrypt());

		moveTo(ELSEWHERE);
		assertFalse(plugin.isAtBarrows() || plugin.isInCrypt() || plugin.isInTunnels());
	}

	@Test
	void nextTunnelCurrentAndActiveBrother()
	{
		kill(Brother.AHRIM);
		assertEquals(Brother.DHAROK, plugin.getNextBrother());
		assertNull(plugin.getTunnelBrother());

		kill(Brother.DHAROK, Brother.GUTHAN, Brother.TORAG, Brother.VERAC);
		assertEquals(Brother.KARIL, plugin.getTunnelBrother());

		plugin.setCryptBrother(Brother.KARIL);
		assertEquals(Brother.KARIL, plugin.getCurrentBrother());
		assertFalse(plugin.isBrotherActive());
		attacker("Karil the Tainted", CRYPT);
		assertTrue(plugin.isBrotherActive());

		kill(Brother.KARIL);
		assertNull(plugin.getCurrentBrother());
		assertFalse(plugin.hasNextBrother());
		assertTrue(plugin.canContinueWithoutFood());
	}

	@Test
	void overlayDrawsItsLinesUpToTheHiddenFormatString()
	{
		BarrowsInfoBox infoBox = injector.getInstance(BarrowsInfoBox.class);
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
		client.inventory.add(new Item(952, "Spade", "Dig"));
		tick();

		assertThrows(NullPointerException.class, () -> infoBox.render(graphics));
		List<Object> lines = infoBox.getPanelComponent().getChildren();
		assertTrue(lines.get(3).toString().endsWith("Digging next brother"));
		assertTrue(lines.get(4).toString().endsWith(" 870"));

		set("disablePaint", true);
		lines.clear();
		assertNull(infoBox.render(graphics));
		assertTrue(lines.isEmpty());
	}
}
