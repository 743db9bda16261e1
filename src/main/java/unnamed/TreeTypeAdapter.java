/*
 * Bridges serializer and deserializer callbacks to Gson's streaming API. Reading parses the whole
 * JSON value into a tree before the deserializer sees it, and writing builds a tree with the
 * serializer before streaming it out. When a callback is absent, that direction uses the adapter
 * Gson finds after skipping skipPast. That adapter is looked up on first use and kept in delegate
 * for both directions.
 */
package unnamed;

import java.lang.reflect.Type;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.internal.Streams;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonParseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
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
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory skipPast;
    /**
     * Passed to the callbacks as their context, so nested values they convert go back through the
     * same Gson instance.
     */
    public final TreeTypeAdapter.Helper helper = new TreeTypeAdapter.Helper();

    /**
     * Delegate adapter, looked up lazily when the serializer or the deserializer is missing.
     */
    public TypeAdapter<T> delegate;

    public TreeTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer,
            Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.skipPast = skipPast;
    }

    @Override public T read(JsonReader in) throws IOException {
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                // getDelegateAdapter only considers factories registered after skipPast.
                delegate = gson.getDelegateAdapter(skipPast, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        }

        JsonElement value = Streams.parse(in);
        // A JSON null becomes a Java null without calling the deserializer.
        if (value.isJsonNull()) {
            return null;
        }
        // typeToken.getType() keeps generic arguments, for example List<String> rather than List.
        return deserializer.deserialize(value, typeToken.getType(), helper);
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

        // A null value is written as JSON null without calling the serializer.
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonElement tree = serializer.serialize(value, typeToken.getType(), helper);
        // The tree is streamed by Gson's built-in JsonElement adapter, so the output matches the
        // tree the serializer built.
        TypeAdapters.JSON_ELEMENT.write(out, tree);
    }

    public final class Helper implements JsonSerializationContext, JsonDeserializationContext {
        /**
         * Without a type, Gson uses the runtime class of src, so generic type arguments are lost.
         */
        @Override public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }
}
