/*
 * Gson TypeAdapterFactory that drops whole classes. excludeClass decides for each direction from
 * the version setting, the inner-class and anonymous/local rules and the strategy lists. create
 * wraps only types that are excluded in at least one direction. For an excluded direction the
 * wrapper writes JSON null or skips the input. For the other direction it fetches Gson's next
 * adapter for the type and caches it in a field shared by read and write.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.annotations.Since;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Until;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ClassExcluder implements TypeAdapterFactory, Cloneable {
    public static final ClassExcluder DEFAULT = new ClassExcluder();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();
    public boolean requireExpose;
    public boolean serializeInnerClasses = true;
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public double version = -1.0;
    public int modifiers = 136;

    /**
     * Returning null lets Gson try the next factory, so types excluded in neither direction are
     * handled as if this factory were absent.
     */
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        final boolean excludeSerialize = excludeClass(rawType, true);
        final boolean excludeDeserialize = excludeClass(rawType, false);
        if (!excludeSerialize && !excludeDeserialize) {
            return null;
        }
        return new TypeAdapter<T>() {
            public TypeAdapter<T> delegate;

            @Override
            public T read(JsonReader in) throws IOException {
                if (!excludeDeserialize) {
                    TypeAdapter<T> delegate = this.delegate;
                    if (delegate == null) {
                        // getDelegateAdapter skips this factory when looking up the next adapter,
                        // so the wrapper does not find itself again.
                        delegate = gson.getDelegateAdapter(ClassExcluder.this, type);
                        this.delegate = delegate;
                    }
                    return delegate.read(in);
                }
                // An excluded type still consumes its JSON value so the reader stays aligned, and
                // it reads as null.
                in.skipValue();
                return null;
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (excludeSerialize) {
                    out.nullValue();
                    return;
                }
                TypeAdapter<T> delegate = this.delegate;
                if (delegate == null) {
                    delegate = gson.getDelegateAdapter(ClassExcluder.this, type);
                    this.delegate = delegate;
                }
                delegate.write(out, value);
            }
        };
    }

    /**
     * True only for non-static member classes; static nested, top-level, local and anonymous
     * classes give false.
     */
    public final boolean isInnerClass(Class<?> cls) {
        return cls.isMemberClass() && (cls.getModifiers() & 8) == 0;
    }

    /**
     * Shallow copy, so the strategy lists are shared with the clone. The class implements
     * Cloneable, so the catch cannot be reached and is turned into an AssertionError.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            return (ClassExcluder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public final boolean isValidVersion(Since since, Until until) {
        boolean valid = true;
        if (since != null && since.value() > this.version) {
            valid = false;
        }
        if (until != null && until.value() <= this.version) {
            valid = false;
        }
        return valid;
    }

    /**
     * Enum types are left out because enum constants with bodies are anonymous subclasses of their
     * enum.
     */
    public final boolean isAnonymousOrLocal(Class<?> cls) {
        return !Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    /**
     * Checks run in this order: version, inner class, anonymous or local, then the strategies for
     * the given direction, and the first hit excludes. With version -1.0 and no strategies, only
     * the inner-class and anonymous/local rules can exclude.
     */
    public boolean excludeClass(Class<?> rawType, boolean serialize) {
        if (this.version != -1.0D) {
            Since since = rawType.getAnnotation(Since.class);
            Until until = rawType.getAnnotation(Until.class);
            if (!isValidVersion(since, until)) {
                return true;
            }
        }
        if (!this.serializeInnerClasses && isInnerClass(rawType)) {
            return true;
        }
        if (isAnonymousOrLocal(rawType)) {
            return true;
        }
        List<ExclusionStrategy> list = serialize ? this.serializationStrategies : this.deserializationStrategies;
        for (ExclusionStrategy exclusionStrategy : list) {
            if (exclusionStrategy.shouldSkipClass(rawType)) {
                return true;
            }
        }
        return false;
    }
}
