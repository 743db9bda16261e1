/*
 * Converts java.util.Date to and from JSON strings for Gson. FACTORY hands out a fresh adapter
 * only when the requested raw type is exactly Date. Reading tries three formats in turn, and
 * writing always uses the US-locale one, so written values can be read back. Both directions hold
 * the instance lock because the shared DateFormat objects keep state while parsing.
 */
package unnamed;

import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
    /**
     * Returning null for any other type, including subclasses of Date, lets Gson try its other
     * factories.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * Style 2 is DateFormat.MEDIUM for both date and time; one format is pinned to Locale.US and
     * the other follows the device's default locale.
     */
    public final DateFormat usFormat = DateFormat.getDateTimeInstance(2, 2, Locale.US);
    public final DateFormat defaultFormat = DateFormat.getDateTimeInstance(2, 2);

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return parseDate(in.nextString());
    }

    /**
     * Tries the default-locale format first, then the US one, then ISO 8601 from position 0; only
     * when all three fail does it throw JsonSyntaxException carrying the input text.
     */
    public final synchronized Date parseDate(String value) {
        try {
            return this.defaultFormat.parse(value);
        } catch (ParseException e) {
            try {
                return this.usFormat.parse(value);
            } catch (ParseException e2) {
                try {
                    return ISO8601Utils.parse(value, new ParsePosition(0));
                } catch (ParseException e3) {
                    throw new JsonSyntaxException(value, e3);
                }
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeDate(out, (Date) value);
    }

    /**
     * Null becomes a JSON null; any other date is written as a string in the US format.
     */
    public synchronized void writeDate(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(this.usFormat.format(value));
    }
}
