/*
 * Gson adapter that reads JSON numbers as Double and writes any Number, with JSON null mapped to
 * Java null and back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        Double result;
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed, or the reader would stay positioned on it.
            in.nextNull();
            result = null;
        } else {
            result = in.nextDouble();
        }
        return result;
    }

    @Override
    public void write(JsonWriter out, Object o) throws IOException {
        // A value that is not a Number throws ClassCastException here.
        Number value = (Number) o;
        if (value == null) {
            out.nullValue();
        } else {
            double doubleValue = value.doubleValue();
            // JSON has no form for NaN or infinities, so they are rejected before anything is
            // written.
            if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
                throw new IllegalArgumentException(doubleValue + " is not a valid double value as per JSON specification.");
            }
            out.value(value);
        }
    }

    /**
     * The Gson argument is not used.
     */
    public DoubleTypeAdapter(Gson gson) {}
}
