package unnamed;

/**
 * Shrunk name of a Play services flag: c is its default, a(provider) reads its value from the
 * flags module.
 */
public abstract class ny<T> {
    public final T c;

    public ny(T defaultValue) {
        this.c = defaultValue;
    }

    public abstract T a(FlagProvider1 provider);
}
