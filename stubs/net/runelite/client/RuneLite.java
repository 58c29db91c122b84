// Stand-in for the game client's start: loads one plugin the way the client does, and runs a few game ticks of
// a stand-in game with it.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.unethicalite.client.Static;

public class RuneLite
{
	private static final int TICKS = 3;

	/**
	 * Creates the plugin, injects it from the client's bindings and its own module, starts it and registers it on
	 * the event bus.
	 */
	public static Injector start(Client client, Class<? extends Plugin> type) throws Exception
	{
		Static.setClient(client);
		Squire.start();
		Plugin plugin = type.getDeclaredConstructor().newInstance();
		@SuppressWarnings("unchecked")
		Class<Plugin> pluginType = (Class<Plugin>) type;
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(pluginType).toInstance(plugin);
		}, plugin);
		plugin.startUp();
		injector.getInstance(EventBus.class).register(plugin);
		return injector;
	}

	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.localPlayer = new Player("Player", new WorldPoint(3563, 3313, 0));
		client.inventory.add(new Item(952, "Spade", "Dig"));
		client.runEnergy = 100;

		Injector injector = start(client, SquireBarrows.class);
		EventBus eventBus = injector.getInstance(EventBus.class);
		TaskManager manager = injector.getInstance(TaskManager.class);
		for (int tick = 1; tick <= TICKS; tick++)
		{
			client.getActions().clear();
			eventBus.post(new GameTick());
			System.out.println("Tick " + tick + ": " + manager.getCurrentTask() + " " + client.getActions());
		}
	}
}
