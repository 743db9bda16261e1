package unnamed;

/**
 * A CachedResource that keeps its loaded value; a null value means not loaded yet.
 */
public class StoredResource<T> extends CachedResource<T> {
    public Object value;

    public StoredResource(CachedResource<T> fallback) {
        super(fallback);
    }
}
