/*
 * Gson TypeAdapterFactory that returns one fixed adapter for exactly two raw classes and null for
 * everything else, which lets Gson ask the next factory. Matching is by identity on the raw type,
 * so subclasses are not matched and generic parameters are ignored: List<String> and List<Integer>
 * both match List.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class typeClass;
    public final Class boundClass;

    @Override
    public String toString() {
        return "Factory[type=" + this.typeClass.getName() + "+" + this.boundClass.getName() + ",adapter=" + this.adapter + "]";
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class rawType = type.getRawType();
        if (rawType == this.boundClass || rawType == this.typeClass) {
            return (TypeAdapter<T>) this.adapter;
        }
        return null;
    }

    public SingleTypeAdapterFactory(Class boundClass, Class typeClass, TypeAdapter adapter) {
        this.boundClass = boundClass;
        this.typeClass = typeClass;
        this.adapter = adapter;
    }
}
