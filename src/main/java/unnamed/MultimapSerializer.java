/*
 * Converts between JSON objects and multi-valued maps for the JSON library. Reading applies only
 * when the requested type is exactly MultiValueMap: each key whose value is a collection gets all
 * its elements, any other value is added once, and any other type gives null. Writing emits a
 * MultiValueMapping through its map view and writes nothing for other objects.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MultimapSerializer implements ObjectSerializer, ObjectDeserializer {
    public static MultimapSerializer INSTANCE = new MultimapSerializer();

    @Override
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object obj) {
        if (type == MultiValueMap.class) {
            MultiValueMap multimap = MultiValueMap.create();
            for (Map.Entry<String, Object> entry : parser.parseObject().entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Collection) {
                    multimap.putAll(entry.getKey(), (List) value);
                } else {
                    multimap.put(entry.getKey(), entry.getValue());
                }
            }
            return (T) multimap;
        }
        return null;
    }

    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public void write(JSONSerializer jsonSerializer, Object obj, Object obj2, Type type, int i) throws IOException {
        SerializeWriter out = jsonSerializer.out;
        if (obj instanceof MultiValueMapping) {
            jsonSerializer.write(((MultiValueMapping) obj).asMap());
        }
    }
}
