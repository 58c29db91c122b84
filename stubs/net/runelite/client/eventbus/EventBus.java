// Stand-in for the game client's EventBus: calls each registered @Subscribe method whose one parameter takes the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			for (Method method : subscriber.getClass().getDeclaredMethods())
			{
				// Also matches supertypes; the client matches the event's exact class.
				if (method.isAnnotationPresent(Subscribe.class)
					&& method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					invoke(method, subscriber, event);
				}
			}
		}
	}

	private static void invoke(Method method, Object subscriber, Object event)
	{
		// Throws a subscriber's exception to the poster; the client logs it.
		try
		{
			method.setAccessible(true);
			method.invoke(subscriber, event);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof RuntimeException)
			{
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
