package unnamed;

import java.lang.reflect.Type;

/**
 * Converts JSON text into objects. Subclasses provide the conversion.
 */
public abstract class JsonConverter
{
	/**
	 * Converting json to desired object
	 * @param json string
	 * @param targetObject type the json is converted to
	 * @return converted object
	 */
	public abstract Object fromJson(String json, Type targetObject);
}
