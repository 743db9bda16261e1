package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One named config flag with its default value; subclasses turn a stored value into the flag's type.
 */
public abstract class ConfigStats {
    /**
     * Counts the times stored values were changed, so cached flag values know to reload.
     */
    public static final AtomicInteger invalidationCounter = new AtomicInteger();

    public final FieldDescriptor descriptor;
    public final String key;
    public final Object defaultValue;

    public ConfigStats(FieldDescriptor descriptor, String name, Object defaultValue, Object unused) {
        this.descriptor = descriptor;
        this.key = descriptor == null ? name : descriptor.prefix + name;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the stored value as the flag's type, or null when it cannot be read as one.
     */
    public abstract Object coerce(Object value);
}
