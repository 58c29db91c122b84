package barrows.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.barrows.OffensivePrayer;
import gg.normetro.barrows.PluginHarness;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class CombatTasksTest extends PluginHarness
{
	static ConfigStorageBox<EquipmentSetup> weapon(int id)
	{
		return new ConfigStorageBox<>(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, id)));
	}

	private Set<Prayer> prayersAgainst(String name)
	{
		client.npcs.clear();
		attacker(name, START);
		assertTrue(run(PrayerTask.class));
		return client.activePrayers;
	}

	@Test
	void prayerTaskFlicksTheConfiguredPrayersAgainstTheNpcFightingThePlayer()
	{
		client.prayerPoints = 40;
		set("karilOffensive", OffensivePrayer.RIGOUR);
		set("ahrimOffensive", OffensivePrayer.AUGURY);
		set("defaultOffensive", OffensivePrayer.PIETY);

		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MISSILES), prayersAgainst("Karil the Tainted"));
		assertEquals(Set.of(Prayer.AUGURY, Prayer.PROTECT_FROM_MAGIC), prayersAgainst("Ahrim the Blighted"));
		assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), prayersAgainst("Dharok the Wretched"));
		assertEquals(Set.of(Prayer.PROTECT_FROM_MELEE), prayersAgainst("Skeleton"));

		client.npcs.clear();
		assertTrue(run(PrayerTask.class), "switches all off once");
		assertTrue(client.activePrayers.isEmpty());
		assertFalse(run(PrayerTask.class));

		client.prayerPoints = 0;
		attacker("Skeleton", START);
		assertFalse(run(PrayerTask.class));
	}

	@Test
	void brotherAttackTaskSetsUpAutocastThenSpecialGearThenAttacks()
	{
		moveTo(CRYPT);
		plugin.setCryptBrother(Brother.AHRIM);
		NPC ahrim = attacker("Ahrim the Blighted", CRYPT);
		client.levels.put(Skill.MAGIC, 50);
		client.equipment.add(new Item(1409, "Iban's staff"));
		client.widgets.put(38862874, new Widget(38862874));
		client.widgets.put(13172737, new Widget(13172737));

		assertTrue(run(BrotherAttackTask.class));
		assertEquals(List.of("Widget 38862874: 1, 57, -1, 38862874", "Widget 13172737: 1, 57, 47, 13172737"), client.getActions());

		client.getActions().clear();
		client.autoCasting = true;
		client.specialEnergy = 50;
		client.enums.put(906, new EnumComposition(Map.of(4675, 500)));
		client.inventory.add(new Item(4675, "Ancient staff"));
		set("specOnAhrim", true);
		set("ahrimSpecGear", weapon(4675));
		assertTrue(run(BrotherAttackTask.class));
		assertTrue(run(BrotherAttackTask.class));
		assertTrue(run(BrotherAttackTask.class));
		assertEquals(List.of("Ancient staff: Wear", "Special attack: Toggle", "Ahrim the Blighted: null"), client.getActions());
		assertFalse(plugin.isTargetDead());

		ahrim.setDead(true);
		assertTrue(plugin.isTargetDead());
		plugin.setBanking(true);
		assertFalse(run(BrotherAttackTask.class), "busy");
	}

	@Test
	void eatFoodTaskStopsAtItsHiddenFoodAction()
	{
		client.health = 40;
		client.inventory.add(new Item(385, "Shark", "Eat"));

		assertFalse(run(EatFoodTask.class));
		assertEquals(List.of(), client.getActions());
	}

	@Test
	void restorePrayerTaskStopsAtItsHiddenPotionAction()
	{
		attacker("Dharok the Wretched", START);
		client.inventory.add(new Item(2434, "Prayer potion(4)", "Drink"));

		assertFalse(run(RestorePrayerTask.class));
		assertEquals(List.of(), client.getActions());
	}

	@Test
	void useImbuedHeartTaskUsesTheHeartWhileItsVarbitIsClear()
	{
		client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
		assertTrue(run(UseImbuedHeartTask.class));
		assertEquals(List.of("Imbued heart: null"), client.getActions());

		client.varbits.put(5361, 7);
		assertFalse(run(UseImbuedHeartTask.class));
	}

	@Test
	void attackForPotionTaskAttacksTunnelMonstersThatFitTheRemainingPotential()
	{
		moveTo(TUNNELS);
		set("tunnelGear", weapon(4151));
		client.inventory.add(new Item(4151, "Abyssal whip"));
		NPC rat = attacker("Crypt rat", TUNNELS);
		assertFalse(run(AttackForPotionTask.class), "too weak while more than 80 potential is missing");

		client.npcs.clear();
		attacker("Skeleton", TUNNELS);
		assertTrue(run(AttackForPotionTask.class));
		assertEquals(List.of("Abyssal whip: Wear", "Skeleton: "), client.getActions());

		client.npcs.clear();
		client.npcs.add(rat);
		client.getActions().clear();
		client.varbits.put(463, 800);
		assertTrue(run(AttackForPotionTask.class));
		assertEquals(List.of("Crypt rat: "), client.getActions());

		client.varbits.put(463, 870);
		assertFalse(run(AttackForPotionTask.class), "potential reached");
	}
}
