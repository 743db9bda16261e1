/*
 * Parse hook that gives the type expected for a key and receives each parsed value by key.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;
import java.lang.reflect.Type;

public interface ValueTypeMap extends ParseProcess {
    Type getType(String str);

    void putValue(String str, Object obj);
}
