// Stand-in for the client's Log: prints a line for each message.
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}

	public static void error(String message)
	{
		System.out.println("[error] " + message);
	}
}
