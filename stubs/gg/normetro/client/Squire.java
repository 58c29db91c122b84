// Stand-in for the client's Squire: stops the task loop until the next start of a plugin.
package gg.normetro.client;

public class Squire
{
	private static volatile boolean stopped;

	public static void start()
	{
		stopped = false;
	}

	public static void stop()
	{
		stopped = true;
	}

	public static boolean isStopped()
	{
		return stopped;
	}
}
