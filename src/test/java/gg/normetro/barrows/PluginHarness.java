package gg.normetro.barrows;

import barrows.tasks.Brother;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the plugin the way the client does, on a new stand-in game with the player at the Barrows start tile.
 */
public abstract class PluginHarness
{
	public static final WorldPoint START = new WorldPoint(3563, 3313, 0);
	public static final WorldPoint CRYPT = new WorldPoint(3556, 9718, 3);
	public static final WorldPoint TUNNELS = new WorldPoint(3551, 9700, 0);
	public static final WorldPoint ELSEWHERE = new WorldPoint(3222, 3218, 0);

	protected final Client client = new Client();
	protected Injector injector;
	protected SquireBarrows plugin;

	@BeforeEach
	protected void boot() throws Exception
	{
		client.localPlayer = new Player("Player", START);
		injector = RuneLite.start(client, SquireBarrows.class);
		plugin = injector.getInstance(SquireBarrows.class);
	}

	protected void set(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("barrows", key, value);
	}

	protected boolean run(Class<? extends Task> type)
	{
		return injector.getInstance(type).run();
	}

	/**
	 * Posts one game tick and gives the actions asked for during it.
	 */
	protected List<String> tick()
	{
		client.getActions().clear();
		injector.getInstance(EventBus.class).post(new GameTick());
		return List.copyOf(client.getActions());
	}

	protected void moveTo(WorldPoint location)
	{
		client.localPlayer.setWorldLocation(location);
	}

	protected NPC attacker(String name, WorldPoint location)
	{
		NPC npc = new NPC(name, location);
		npc.setInteracting(client.localPlayer);
		client.npcs.add(npc);
		return npc;
	}

	protected void kill(Brother... brothers)
	{
		for (Brother brother : brothers)
		{
			client.varbits.put(brother.getKilledVarbit(), 1);
		}
	}
}
