/*
 * Converts between JSON and Java atomic types. deserialize reads a JSON array into an
 * AtomicIntegerArray or an AtomicLongArray. write emits AtomicInteger, AtomicLong and
 * AtomicBoolean as bare values, and the two atomic array types as bracketed, comma-separated
 * lists. One shared INSTANCE serves both directions.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class AtomicArraySerializer implements ObjectSerializer, ObjectDeserializer {

    public static final AtomicArraySerializer INSTANCE = new AtomicArraySerializer();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        JsonToken2 token = parser.e;

        // token 8 is a JSON null
        if (((ByteCharMap) token).token == 8) {
            ((ByteCharMap) token).nextToken(16);
            return null;
        }

        // The elements are collected into this list first, so the array length is known before the
        // atomic array is allocated.
        ArrayBackedList array = new ArrayBackedList();
        parser.a((Collection) array, (Object) null);

        // Any requested type other than AtomicIntegerArray is built as an AtomicLongArray, with
        // each element read through getLong.
        if (type == AtomicIntegerArray.class) {
            AtomicIntegerArray jsonArray = new AtomicIntegerArray(array.size());

            for (int i = 0; i < array.size(); ++i) {
                jsonArray.set(i, array.getInteger(i));
            }

            return (T) jsonArray;
        }

        AtomicLongArray jsonArray = new AtomicLongArray(array.size());
        for (int i = 0; i < array.size(); ++i) {
            jsonArray.set(i, array.getLong(i));
        }

        return (T) jsonArray;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features)
            throws IOException {
        SerializeWriter out = serializer.k;

        // The scalar atomics are checked before null; instanceof is false for null, so a null
        // object passes all three checks and reaches the writeNull call.
        if (object instanceof AtomicInteger) {
            out.writeInt(((AtomicInteger) object).get());
            return;
        }

        if (object instanceof AtomicLong) {
            out.writeLong(((AtomicLong) object).get());
            return;
        }

        if (object instanceof AtomicBoolean) {
            out.append(((AtomicBoolean) object).get() ? "true" : "false");
            return;
        }

        if (object == null) {
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);
            return;
        }

        if (object instanceof AtomicIntegerArray) {
            AtomicIntegerArray array = (AtomicIntegerArray) object;
            int len = array.length();
            out.write('[');
            // A comma goes before every element except the first, so the values 1, 2, 3 produce
            // [1,2,3] and an empty array produces [].
            for (int i = 0; i < len; ++i) {
                int val = array.get(i);
                if (i != 0) {
                    out.write(',');
                }
                out.writeInt(val);
            }
            out.write(']');
            return;
        }

        // Any object not matched above is cast to AtomicLongArray, so any other type fails here
        // with ClassCastException.
        AtomicLongArray array = (AtomicLongArray) object;
        int len = array.length();
        out.write('[');
        for (int i = 0; i < len; ++i) {
            long val = array.get(i);
            if (i != 0) {
                out.write(',');
            }
            out.writeLong(val);
        }
        out.write(']');
    }

    @Override
    public int getFastMatchToken() {
        return 14;
    }
}
