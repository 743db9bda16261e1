/*
 * A label plus a mutable list of items, rendered by toString as JSON through fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import java.util.ArrayList;
import java.util.List;

public class JsonPayload implements JsonMarker
{
	public String label;

	public final List<Object> items = new ArrayList<>();

	public JsonPayload()
	{
	}

	public JsonPayload(String label)
	{
		this.label = label;
	}

	@Override
	public String toString()
	{
		return JSON.toJSONString(this);
	}
}
