/*
 * Serializes any object as a JSON string holding its toString result, and null as the bare literal
 * null, through the one shared INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class ObjectStringSerializer implements ObjectSerializer {

    public static final ObjectStringSerializer INSTANCE = new ObjectStringSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            out.write("null");
        } else {
            out.writeString(object.toString());
        }
    }
}
