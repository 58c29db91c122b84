package gg.normetro.barrows;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("barrows")
public interface SquireBarrowsConfig extends Config
{
	@ConfigItem(keyName = "useBank", name = "Use bank", description = "Restore supplies at the bank")
	default boolean useBank()
	{
		return true;
	}

	@ConfigItem(keyName = "useHouse", name = "Use house", description = "Restore at the house pool")
	default boolean useHouse()
	{
		return true;
	}

	@ConfigItem(keyName = "bankForPrayer", name = "Bank for prayer", description = "Go to the bank when no prayer restore is carried")
	default boolean bankForPrayer()
	{
		return false;
	}

	@ConfigItem(keyName = "bankForFood", name = "Bank for food", description = "Go to the bank when no food is carried")
	default boolean bankForFood()
	{
		return false;
	}

	@ConfigItem(keyName = "eatAtHp", name = "Eat at HP", description = "Eat at or below this health")
	default int eatAtHp()
	{
		return 50;
	}

	@ConfigItem(keyName = "rewardPotential", name = "Reward potential", description = "Target reward potential")
	default int rewardPotential()
	{
		return 87;
	}

	@ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The inventory to withdraw at the bank")
	default ConfigStorageBox<BankLoadout> bankLoadout()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "tunnelGear", name = "Tunnel gear", description = "Gear worn in the tunnels")
	default ConfigStorageBox<EquipmentSetup> tunnelGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "mageGear", name = "Mage gear", description = "Gear worn against the melee brothers")
	default ConfigStorageBox<EquipmentSetup> mageGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "ahrimGear", name = "Ahrim gear", description = "Gear worn against Ahrim")
	default ConfigStorageBox<EquipmentSetup> ahrimGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "karilGear", name = "Karil gear", description = "Gear worn against Karil")
	default ConfigStorageBox<EquipmentSetup> karilGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "ahrimSpecGear", name = "Ahrim special gear", description = "Special attack gear against Ahrim")
	default ConfigStorageBox<EquipmentSetup> ahrimSpecGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "karilSpecGear", name = "Karil special gear", description = "Special attack gear against Karil")
	default ConfigStorageBox<EquipmentSetup> karilSpecGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "specOnAhrim", name = "Special on Ahrim", description = "Use the special attack on Ahrim")
	default boolean specOnAhrim()
	{
		return false;
	}

	@ConfigItem(keyName = "specOnKaril", name = "Special on Karil", description = "Use the special attack on Karil")
	default boolean specOnKaril()
	{
		return false;
	}

	@ConfigItem(keyName = "restoreMidTrip", name = "Restore mid trip", description = "Go to the house when prayer runs out mid trip")
	default boolean restoreMidTrip()
	{
		return false;
	}

	@ConfigItem(keyName = "neverRisk", name = "Never risk", description = "Do not leave a fight for the house")
	default boolean neverRisk()
	{
		return false;
	}

	@ConfigItem(keyName = "karilOffensive", name = "Karil offensive prayer", description = "Offensive prayer against Karil")
	default OffensivePrayer karilOffensive()
	{
		return OffensivePrayer.NONE;
	}

	@ConfigItem(keyName = "ahrimOffensive", name = "Ahrim offensive prayer", description = "Offensive prayer against Ahrim")
	default OffensivePrayer ahrimOffensive()
	{
		return OffensivePrayer.NONE;
	}

	@ConfigItem(keyName = "defaultOffensive", name = "Brother offensive prayer", description = "Offensive prayer against the other brothers")
	default OffensivePrayer defaultOffensive()
	{
		return OffensivePrayer.NONE;
	}

	@ConfigItem(keyName = "tunnelOffensive", name = "Tunnel offensive prayer", description = "Offensive prayer against tunnel monsters")
	default OffensivePrayer tunnelOffensive()
	{
		return OffensivePrayer.NONE;
	}

	@ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the overlay")
	default boolean disablePaint()
	{
		return false;
	}
}
