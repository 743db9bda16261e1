package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adapts a Gson 1.x tree-style adapter as a streaming TypeAdapter. Since the tree adapter may be
 * serialization-only or deserialization-only, this class has a facility to lookup a delegate type
 * adapter on demand.
 */
public final class TreeTypeAdapter<T> extends TypeAdapter<T> {
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken2<T> typeToken;
    public final TypeAdapterFactory skipPast;
    public final TreeTypeAdapter.Helper helper = new TreeTypeAdapter.Helper();

    /**
     * Delegate adapter, looked up lazily when the serializer or the deserializer is missing.
     */
    public TypeAdapter<T> delegate;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
            Gson gson, TypeToken2<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    /**
     * With no deserializer, reading goes to the delegate adapter.
     */
    @Override public T read(JsonReader in) throws IOException {
        if (deserializer == null) {
            // Looked up on first use and cached. Without a lock, two threads may both look it up,
            // and either result is kept.
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        }

        JsonElement value = DeviceUtils.parse(in);
        // JSON null yields null without calling the deserializer.
        if (value.isJsonNull()) {
            return null;
        }
        return deserializer.deserialize(value, typeToken.type, helper);
    }

    @Override public void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
            return;
        }

        // A null value is written as JSON null, so the serializer never receives null.
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonElement tree = serializer.serialize(value, typeToken.type, helper);
        JsonElementAdapters.JSON_ELEMENT.write(out, tree);
    }

    /**
     * Passed as the context to both the serializer and the deserializer.
     */
    public final class Helper implements JsonSerializationContext, JsonDeserializationContext {
    }
}
