// Stand-in for the client's TaskManager: creates a plugin's tasks and runs them, one pass a tick.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.Squire;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.eventbus.EventBus;

@Singleton
public class TaskManager
{
	private final Injector injector;
	private final EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;
	private String currentTask;

	@Inject
	public TaskManager(Injector injector, EventBus eventBus)
	{
		this.injector = injector;
		this.eventBus = eventBus;
	}

	/**
	 * Creates each task through the injector, and registers on the event bus those that ask for it.
	 */
	@SafeVarargs
	public final void add(Class<? extends Task>... types)
	{
		for (Class<? extends Task> type : types)
		{
			Task task = injector.getInstance(type);
			if (describe(task).register())
			{
				eventBus.register(task);
			}
			tasks.add(task);
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	/**
	 * One pass: unless stopped or asleep, runs the tasks from the highest priority down. A task that acts becomes
	 * the current task; a blocking one, or one that sleeps, ends the pass.
	 */
	public void run()
	{
		if (Squire.isStopped())
		{
			return;
		}
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			boolean acted = task.run();
			sleepTicks = task.sleepTicks;
			task.sleepTicks = 0;
			if (acted)
			{
				currentTask = describe(task).name();
			}
			if (acted && describe(task).blocking() || sleepTicks > 0)
			{
				return;
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
