package unnamed;

/**
 * A Play services flag: defaultValue is its default, getValue(provider) reads its value from the
 * flags module.
 */
public abstract class RemoteFlag<T> {
    public final T defaultValue;

    public RemoteFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public abstract T getValue(IFlagProvider provider);
}
