package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * A type adapter factory for a specific type. This factory will only be used for finding adapters
 * for that specific type.
 */
public final class ExactTypeAdapterFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;

    public ExactTypeAdapterFactory(Class type, TypeAdapter adapter) {
        super();
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matches by class identity on the raw type only. Subtypes get null, and generic arguments
        // are ignored, so List<String> and List<Integer> both match List.
        return typeToken.getRawType() == type ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
