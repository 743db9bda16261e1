/*
 * Reads and writes Long values for Gson. A JSON null reads as null, and anything else goes through
 * nextLong. Writing emits null for null and otherwise the number's toString as a JSON string, so
 * 42 is written as "42" in quotes.
 */
package unnamed;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LongTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        Long value;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            value = null;
        } else {
            value = in.nextLong();
        }
        return value;
    }

    @Override
    public void write(JsonWriter out, Object object) throws IOException {
        Number value = (Number) object;
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.toString());
        }
    }
}
