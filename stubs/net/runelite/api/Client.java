// Stand-in for the game client's Client: a plain, inert game state that the plugin reads through the API,
// and the ordered list of every action the plugin asked of the game. Nothing moves or changes by itself.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;

public class Client
{
	public Player localPlayer;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Skill, Integer> levels = new HashMap<>();
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final Map<Integer, EnumComposition> enums = new HashMap<>();
	public int health;
	public int prayerPoints;
	public int specialEnergy;
	public boolean specialEnabled;
	public int runEnergy;
	public boolean runEnabled;
	public boolean autoCasting;
	public boolean bankOpen;
	public boolean inInstancedRegion;
	public boolean inCutscene;
	public GameState gameState = GameState.LOGGED_IN;
	private final List<String> actions = new ArrayList<>();

	public GameState getGameState()
	{
		return gameState;
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.getOrDefault(id, new EnumComposition(Map.of()));
	}

	/**
	 * Names only items now in the bank or inventory, and gives "null" for any other id, whereas
	 * the client reads each id's definition from the game cache.
	 */
	public ItemComposition getItemDefinition(int id)
	{
		List<Item> known = new ArrayList<>(bank);
		known.addAll(inventory);
		return new ItemComposition(known.stream()
			.filter(item -> item.getId() == id)
			.map(Item::getName)
			.findFirst()
			.orElse("null"));
	}

	public void recordAction(String target, String action)
	{
		actions.add(target + ": " + action);
	}

	public List<String> getActions()
	{
		return actions;
	}
}
