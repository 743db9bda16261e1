package unnamed;

import java.lang.reflect.Type;

/**
 * getType and putValue both take a String key.
 */
public interface ValueTypeMap extends PropertyCallback {
    Type getType(String str);

    void putValue(String str, Object obj);
}
