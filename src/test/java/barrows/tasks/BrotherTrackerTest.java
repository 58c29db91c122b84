package barrows.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.barrows.PluginHarness;

import java.util.List;

import net.runelite.api.NPC;

import org.junit.jupiter.api.Test;

class BrotherTrackerTest extends PluginHarness
{
	@Test
	void rewardPotentialIsTheTargetLessTheVarbitAndTheLivingCryptBrother()
	{
		BrotherTracker tracker = injector.getInstance(BrotherTracker.class);
		assertEquals(870, tracker.getRewardPotential());

		client.varbits.put(463, 300);
		assertEquals(570, tracker.getRewardPotential());

		plugin.setCryptBrother(Brother.AHRIM);
		assertEquals(474, tracker.getRewardPotential());

		kill(Brother.values());
		assertEquals(570, tracker.getRewardPotential());
	}

	@Test
	void monstersWorthAttackingFitTheRemainingPotential()
	{
		BrotherTracker tracker = injector.getInstance(BrotherTracker.class);
		assertEquals(List.of("Bloodworm", "Skeleton", "Giant crypt rat", "Giant crypt spider"), tracker.getMonsterNames(81));
		assertEquals(List.of("Bloodworm", "Crypt rat", "Crypt spider"), tracker.getMonsterNames(56));

		NPC skeleton = attacker("Skeleton", TUNNELS);
		attacker("Crypt rat", TUNNELS);
		client.npcs.add(new NPC("Skeleton", TUNNELS));
		assertEquals(List.of(skeleton), tracker.getTargetingNpcs(870));
	}

	@Test
	void gearIsChosenByBrother()
	{
		set("ahrimGear", CombatTasksTest.weapon(4710));
		set("karilGear", CombatTasksTest.weapon(4734));
		set("mageGear", CombatTasksTest.weapon(1409));
		set("karilSpecGear", CombatTasksTest.weapon(11785));
		GearLoadouts gear = plugin.getGearLoadouts();

		assertArrayEquals(new int[]{4710}, gear.getBrotherGearIds(Brother.AHRIM));
		assertArrayEquals(new int[]{4734}, gear.getBrotherGearIds(Brother.KARIL));
		assertArrayEquals(new int[]{1409}, gear.getBrotherGearIds(Brother.TORAG));
		assertArrayEquals(new int[]{11785}, gear.getSpecGearIds(Brother.KARIL));
		assertArrayEquals(new int[0], gear.getSpecGearIds(Brother.DHAROK));
		assertArrayEquals(new int[0], gear.getTunnelGearIds());
	}
}
