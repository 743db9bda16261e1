/*
 * Writes an object's own JSON text, or the literal null, straight into the serializer's output; a
 * non-null object must implement JSONAware or the cast fails.
 */
package unnamed;

import com.alibaba.fastjson.JSONAware;

import java.io.IOException;
import java.lang.reflect.Type;

public class JsonStringSerializer implements ObjectSerializer {
    public static JsonStringSerializer INSTANCE = new JsonStringSerializer();

    @Override
    public void write(JSONSerializer jSONSerializer, Object obj, Object obj2, Type type, int i) throws IOException {
        SerializeWriter jsonWriter2 = jSONSerializer.out;
        if (obj == null) {
            jsonWriter2.write("null");
        } else {
            jsonWriter2.write(((JSONAware) obj).toJSONString());
        }
    }
}
