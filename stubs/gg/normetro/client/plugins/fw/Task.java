// Stand-in for the client's Task: one step of a plugin's loop, true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	public abstract boolean run();

	/**
	 * Pauses the task loop for the given number of ticks.
	 */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
