/*
 * Process-wide store of boolean flags grouped by name, created lazily under a class lock. Every
 * instance method locks the store. A group's map exists only while it holds at least one key.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class FlagStore
{
	public static FlagStore instance;

	public static FlagStore getInstance(Context paramContext)
	{
		synchronized (FlagStore.class)
		{
			if (instance == null)
				instance = new FlagStore(paramContext.getApplicationContext());
			return instance;
		}
	}

	// group -> (key -> flag)
	public final Map<String, Map<String, Boolean>> flags = new ArrayMap<>();

	public FlagStore(Context paramContext)
	{
	}

	public final synchronized boolean addEntry(String key, String group)
	{
		Map<String, Boolean> map = flags.get(group);
		if (map == null)
			flags.put(group, map = new ArrayMap<>());
		// Registering a key resets its flag to false even if the key is already present; the
		// result is true only when the key was new to that group.
		return map.put(key, false) == null;
	}

	public final synchronized void removeEntry(String key, String group)
	{
		Map<String, Boolean> map = flags.get(group);
		if (map != null && map.remove(key) != null && map.isEmpty())
			flags.remove(group);
	}

	public final synchronized boolean getEntryFlag(String key, String group)
	{
		Map<String, Boolean> map = flags.get(group);
		if (map != null)
		{
			Boolean flag = map.get(key);
			if (flag != null)
				return flag;
		}
		return false;
	}

	public final synchronized boolean hasKey(String key)
	{
		// Looks up group names, not keys inside groups.
		return flags.containsKey(key);
	}
}
