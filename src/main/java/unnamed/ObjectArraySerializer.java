/*
 * Writes an object array as a JSON list, serializing each element in turn while the serializer
 * context points at the array.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class ObjectArraySerializer implements ObjectSerializer {

    /**
     * Used only for elements whose class equals componentType exactly; instances of other classes,
     * subclasses included, are looked up per element.
     */
    public final ObjectSerializer componentSerializer;
    public final Class<?>         componentType;

    public ObjectArraySerializer(Class<?> componentType, ObjectSerializer componentSerializer){
        this.componentType = componentType;
        this.componentSerializer = componentSerializer;
    }

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        // A null array goes to writeNull with the empty-list feature passed, rather than writing
        // brackets here.
        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        Object[] array = (Object[]) object;
        int size = array.length;

        SerialContext context = serializer.context;
        // Sets the array as the current context so nested writers see it as parent; the finally
        // block restores the previous context even when a write throws.
        serializer.setContext(context, object, fieldName, 0);

        try {
            out.write('[');

            for (int i = 0; i < size; ++i) {
                if (i != 0) {
                    out.write(',');
                }

                Object item = array[i];
                if (item == null) {
                    // A null element becomes an empty string only when the empty-string feature is
                    // on and the array is a String[]; for example {"a", null} then prints
                    // ["a",""], otherwise ["a",null].
                    if (out.isEnabled(SerializerFeature.WriteNullStringAsEmpty) && object instanceof String[]) {
                        if (out.useSingleQuotes) {
                            out.writeStringWithSingleQuote("");
                        } else {
                            out.writeStringWithDoubleQuote("", (char) 0);
                        }
                    } else {
                        out.append("null");
                    }
                } else {
                    if (item.getClass() == componentType) {
                        // The element index is passed as the field name, with no field type and
                        // zero features.
                        componentSerializer.write(serializer, item, i, null, 0);
                    } else {
                        ObjectSerializer itemSerializer = serializer.getObjectWriter(item.getClass());
                        itemSerializer.write(serializer, item, i, null, 0);
                    }
                }
            }

            out.write(']');
        } finally {
            serializer.context = context;
        }
    }

}
