package gg.normetro.barrows;

import barrows.tasks.AttackForPotionTask;
import barrows.tasks.BankingTask;
import barrows.tasks.Brother;
import barrows.tasks.BrotherAttackTask;
import barrows.tasks.BrotherTracker;
import barrows.tasks.CheckStateTask;
import barrows.tasks.ClaimChestTask;
import barrows.tasks.DigNextBrotherTask;
import barrows.tasks.DrinkPoolTask;
import barrows.tasks.EatFoodTask;
import barrows.tasks.ExitCryptTask;
import barrows.tasks.GearLoadouts;
import barrows.tasks.GoingToHouseTask;
import barrows.tasks.MidTripHouseTask;
import barrows.tasks.OpeningChestTask;
import barrows.tasks.PrayerTask;
import barrows.tasks.RestorePrayerTask;
import barrows.tasks.TeleportBarrowsTask;
import barrows.tasks.UseImbuedHeartTask;
import barrows.tasks.WalkToBankTask;
import barrows.tasks.WalkingToChestTask;

import com.google.inject.Provides;

import gg.normetro.barrows.overlay.BarrowsInfoBox;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;

@PluginDescriptor(name = "Squire Barrows", description = "Runs Barrows trips")
@Singleton
public class SquireBarrows extends Plugin
{
	private static final int SURFACE_REGION = 14131;
	private static final int UNDERGROUND_REGION = 14231;
	private static final int CRYPT_PLANE = 3;
	private static final int TUNNEL_PLANE = 0;

	@Inject
	private SquireBarrowsConfig config;

	@Inject
	private TaskManager manager;

	@Inject
	private GearLoadouts gearLoadouts;

	@Inject
	private BrotherTracker brotherTracker;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private BarrowsInfoBox infoBox;

	private Instant started;
	private int runCount;
	private int killCount;
	private int brothersKilled;
	private boolean banking;
	private boolean chestClaimed;
	private boolean needsRestore;
	private Brother cryptBrother;
	private NPC target;

	@Provides
	SquireBarrowsConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireBarrowsConfig.class);
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		manager.add(PrayerTask.class, CheckStateTask.class, WalkToBankTask.class, EatFoodTask.class,
			RestorePrayerTask.class, UseImbuedHeartTask.class, BrotherAttackTask.class, BankingTask.class,
			MidTripHouseTask.class, DrinkPoolTask.class, OpeningChestTask.class, AttackForPotionTask.class,
			ExitCryptTask.class, ClaimChestTask.class, DigNextBrotherTask.class, TeleportBarrowsTask.class,
			GoingToHouseTask.class, WalkingToChestTask.class);
		overlayManager.add(infoBox);
	}

	@Override
	public void shutDown()
	{
		overlayManager.remove(infoBox);
	}

	/**
	 * Counts newly killed brothers, counts the run and resets the trip once the chest is claimed and the player has
	 * left Barrows, then runs one pass of the tasks.
	 */
	@Subscribe
	public void onGameTick(GameTick event)
	{
		int killed = getBrothersKilled();
		if (killed > brothersKilled)
		{
			killCount += killed - brothersKilled;
		}
		brothersKilled = killed;

		if (chestClaimed && !isAtBarrows())
		{
			runCount++;
			chestClaimed = false;
			cryptBrother = null;
			needsRestore = config.useHouse();
		}

		manager.run();
	}

	public boolean isBanking()
	{
		return banking;
	}

	public void setBanking(boolean banking)
	{
		this.banking = banking;
	}

	public boolean shouldBank()
	{
		return config.useBank() && banking;
	}

	public boolean isAllowed()
	{
		return banking;
	}

	public boolean isChestClaimed()
	{
		return chestClaimed;
	}

	public void setChestClaimed(boolean chestClaimed)
	{
		this.chestClaimed = chestClaimed;
	}

	public boolean isChestLooted()
	{
		return chestClaimed;
	}

	public boolean isTripFinished()
	{
		return chestClaimed;
	}

	public boolean isRunComplete()
	{
		return chestClaimed;
	}

	public void setNeedsRestore(boolean needsRestore)
	{
		this.needsRestore = needsRestore;
	}

	public boolean isBusy()
	{
		return banking || needsRestore;
	}

	public void setTarget(NPC target)
	{
		this.target = target;
	}

	public boolean isTargetDead()
	{
		return target == null || target.isDead();
	}

	public void onDig()
	{
		target = null;
	}

	public Brother getCryptBrother()
	{
		return cryptBrother;
	}

	public void setCryptBrother(Brother cryptBrother)
	{
		this.cryptBrother = cryptBrother;
	}

	public boolean isAtBarrows()
	{
		int region = location().getRegionID();
		return region == SURFACE_REGION || region == UNDERGROUND_REGION;
	}

	public boolean isInCrypt()
	{
		return location().getRegionID() == UNDERGROUND_REGION && location().getPlane() == CRYPT_PLANE;
	}

	public boolean isInTunnels()
	{
		return location().getRegionID() == UNDERGROUND_REGION && location().getPlane() == TUNNEL_PLANE;
	}

	public boolean isActive()
	{
		return isAtBarrows();
	}

	public boolean isKilled(Brother brother)
	{
		return Vars.getBit(brother.getKilledVarbit()) > 0;
	}

	public int getBrothersKilled()
	{
		int killed = 0;
		for (Brother brother : Brother.values())
		{
			if (isKilled(brother))
			{
				killed++;
			}
		}
		return killed;
	}

	public int getStage()
	{
		return getBrothersKilled();
	}

	public Brother getNextBrother()
	{
		for (Brother brother : Brother.values())
		{
			if (!isKilled(brother))
			{
				return brother;
			}
		}
		return null;
	}

	public boolean hasNextBrother()
	{
		return getNextBrother() != null;
	}

	/**
	 * The brother whose crypt leads to the tunnels: the only one left alive, once just one is.
	 */
	public Brother getTunnelBrother()
	{
		return getBrothersKilled() == Brother.values().length - 1 ? getNextBrother() : null;
	}

	/**
	 * The brother whose crypt the player dug into, while it lives.
	 */
	public Brother getCurrentBrother()
	{
		return cryptBrother != null && !isKilled(cryptBrother) ? cryptBrother : null;
	}

	/**
	 * The nearest living brother that is fighting the player.
	 */
	public NPC getActiveBrother()
	{
		return NPCs.getNearest(npc -> Brother.isBrother(npc) && !npc.isDead() && npc.getInteracting() == Players.getLocal());
	}

	public boolean isBrotherActive()
	{
		return getActiveBrother() != null;
	}

	public boolean isInCombat()
	{
		return NPCs.getNearest(npc -> npc.getInteracting() == Players.getLocal()) != null;
	}

	public boolean canContinueWithoutFood()
	{
		return getBrothersKilled() == Brother.values().length;
	}

	public boolean isPotentialReached()
	{
		return brotherTracker.getRewardPotential() <= 0;
	}

	public boolean shouldWalkToBarrows()
	{
		return !banking && !isAtBarrows();
	}

	public boolean isPaintDisabled()
	{
		return config.disablePaint();
	}

	public GearLoadouts getGearLoadouts()
	{
		return gearLoadouts;
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public int getRunCount()
	{
		return runCount;
	}

	public int getKillCount()
	{
		return killCount;
	}

	private static WorldPoint location()
	{
		return Players.getLocal().getWorldLocation();
	}
}
