/*
 * Fastjson deserializer that also exposes a set of types through getTypes.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import java.lang.reflect.Type;
import java.util.Set;

public interface TypeProvider extends ObjectDeserializer {
    Set<Type> getTypes();
}
