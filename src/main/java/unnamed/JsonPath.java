/*
 * Links a parsed JSON node to its parent and key, and renders its path lazily, caching the string
 * in a transient field.
 */
package unnamed;

import java.lang.reflect.Type;

public class JsonPath {
    public Type type;
    public final JsonPath parent;
    public Object    value;
    public final Object    key;
    public transient String cachedPath;

    public JsonPath(JsonPath parent, Object value, Object key) {
        this.parent = parent;
        this.value = value;
        this.key = key;
    }

    @Override
    public String toString() {
        if (cachedPath == null) {
            String path;
            if (parent == null) {
                path = "$";
            } else if (key instanceof Integer) {
                // Integer keys become index brackets and other keys become dot segments: key
                // "items" under the root, then key 2, gives "$.items[2]".
                path = parent.toString() + "[" + key + "]";
            } else {
                path = parent.toString() + "." + key;
            }
            cachedPath = path;
        }
        return cachedPath;
    }
}
