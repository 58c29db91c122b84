package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Objects;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 133337)
public class EatFoodTask extends Task
{
	private static String[] strings;

	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public EatFoodTask(SquireBarrows barrows, SquireBarrowsConfig config) {
		this.barrows = barrows;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!barrows.isActive()) return false;

		if (Combat.getCurrentHealth() > config.eatAtHp())
		{
			return false;
		}

		Item food = Inventory.getFirst(i -> {
			return i.hasAction(strings[1]);
		});

		if (Objects.isNull(food)) return false;

		food.interact(strings[0]);

		return true;
	}

	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
	static {
		 strings = new String[2];
		 strings[0] = xorDecode("", "");
		 strings[1] = xorDecode("", "");
	}
}
