/*
 * A Gson factory that returns one fixed adapter for exactly two classes and declines every other
 * type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
public final class SingleTypeAdapterFactory2 implements TypeAdapterFactory {

    public final Class exactType;
    public final Class superType;
    public final TypeAdapter typeAdapter;

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();
        // Identity comparison means subclasses of either class don't match; returning null lets
        // Gson try its next factory.
        return rawType == exactType || rawType == superType
                ? (TypeAdapter<T>) typeAdapter
                : null;
    }


    public SingleTypeAdapterFactory2(final Class exactType, final Class superType, final TypeAdapter typeAdapter) {
        this.exactType = exactType;
        this.superType = superType;
        this.typeAdapter = typeAdapter;
    }


    @Override
    public String toString() {
        // Both classes must be non-null here, because getName is called on each.
        return "Factory[type=" + exactType.getName() + "+" + superType.getName() + ",adapter=" + typeAdapter + "]" ;
    }
}
