package unnamed;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Clients create a subclass of this class
 * so that the type argument can be read at runtime.
 */
public class TypeToken2<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int typeHash;

    /**
     * Derives the represented type from the type argument of the subclass.
     */
    @SuppressWarnings("unchecked")
    public TypeToken2() {
        // An anonymous subclass such as new TypeToken2<List<String>>(){} has a parameterized
        // superclass. A direct instance or a raw subclass gives a plain Class and is rejected.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // Cached once from the canonical type and returned by hashCode.
        this.typeHash = type.hashCode();
    }

    /**
     * Constructs a type literal manually.
     */
    @SuppressWarnings("unchecked")
    public TypeToken2(Type type) {
        if(null == type) {
            throw new NullPointerException();
        }
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.typeHash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken2
                && $Gson$Types.equals(type, ((TypeToken2<?>) o).type);
    }

    @Override public final int hashCode() {
        return this.typeHash;
    }

    @Override public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
