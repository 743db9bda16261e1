package unnamed;

/**
 * Index lookups by key.
 */
public class IndexMapping {
    /** Gives the index a string stands at. */
    public interface StringIndexer {
        int indexOf(String key);
    }
}
