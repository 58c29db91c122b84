// Stand-in for the game client's ConfigManager: gives a configuration interface that answers the values set
// here, else the interface's defaults.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) ->
		{
			String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			if (values.containsKey(key))
			{
				// Returns the stored object as it is, where the client converts its stored string
				// to the method's return type.
				return values.get(key);
			}
			return defaultValue(type, self, method);
		});
		return type.cast(proxy);
	}

	private static Object defaultValue(Class<?> type, Object proxy, Method method) throws Throwable
	{
		return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
			.unreflectSpecial(method, type)
			.bindTo(proxy)
			.invokeWithArguments();
	}
}
