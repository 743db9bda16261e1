/*
 * Captures a type argument from an anonymous subclass's generic superclass and interns it in a
 * shared cache, so equal Types share one stored instance.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TypeToken<T> {
    public static ConcurrentMap<Type, Type> typeCache = new ConcurrentHashMap<>(16, 0.75f, 1);

    public final Type runtimeType;

    // Pre-registers List<String> in the type cache
    static {
        new TypeToken<List<String>>() {};
    }

    public TypeToken() {
        Type superClass = this.getClass().getGenericSuperclass();
        // Works only when instantiated as a direct parameterized subclass such as new
        // TypeToken<String>() {}; otherwise the cast to ParameterizedType fails.
        Type validType = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        Type value;
        if ((value = typeCache.get(validType)) == null) {
            typeCache.putIfAbsent(validType, validType);
            value = typeCache.get(validType);
        }
        runtimeType = value;
    }
}
