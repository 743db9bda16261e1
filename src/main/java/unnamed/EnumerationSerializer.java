/*
 * Writes a java.util.Enumeration as a JSON array and hands each non-null element to the serializer
 * registered for its runtime class. Writing consumes the enumeration, so a second write of the
 * same object yields an empty array. For the length of the loop, the serializer's context points
 * at this object; afterwards the previous context is put back.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

public class EnumerationSerializer implements ObjectSerializer {
    public static EnumerationSerializer INSTANCE = new EnumerationSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;

        // A null enumeration goes through writeNull with WriteNullListAsEmpty, so the output
        // depends on whether that feature is enabled.
        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        boolean writeClassName = out.isEnabled(SerializerFeature.WriteClassName);

        // elementType stays null unless class names are being written and the declared type is
        // parameterized. For Enumeration<String>, it becomes String.
        Type elementType = null;
        if (writeClassName) {
            if (fieldType instanceof ParameterizedType) {
                elementType = ((ParameterizedType) fieldType).getActualTypeArguments()[0];
            }
        }

        Enumeration e = (Enumeration) object;

        SerialContext context = serializer.context;
        serializer.setContext(context, object, fieldName, 0);

        try {
            int i = 0;
            out.write((int) '[');
            for (; e.hasMoreElements(); ++i) {
                Object item = e.nextElement();

                if (i != 0) {
                    out.write((int) ',');
                }

                if (item == null) {
                    out.write("null");
                } else {
                    Class<?> clazz = item.getClass();
                    ObjectSerializer itemSerializer = serializer.getObjectWriter(clazz);

                    // Each element gets its index as the field name and features 0.
                    itemSerializer.write(serializer, item, i, elementType, 0);
                }
            }
            out.write((int) ']');
        } finally {
            // This runs in finally, so an exception from an element serializer cannot leave this
            // object's context installed.
            serializer.context = context;
        }
    }
}
