package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.movement.pathfinder.TeleportLoader;

@TaskDesc(name = "Going to house", priority = 50)
public class GoingToHouseTask extends Task
{
	private final SquireBarrows barrows;
	private final SquireBarrowsConfig config;

	@Inject
	public GoingToHouseTask(SquireBarrows barrows, SquireBarrowsConfig config)
	{
		this.barrows = barrows;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.useHouse())
		{
			return false;
		}

		if (!barrows.isInTunnels())
		{
			return false;
		}

		if (barrows.getKillCount() < 6)
		{
			return false;
		}

		if (!barrows.isTripFinished())
		{
			return false;
		}

		if (!TeleportLoader.canEnterHouse())
		{
			return false;
		}

		TeleportLoader.enterHouse();
		return true;
	}
}
