package unnamed;

/**
 * The owner a TypedHolder2 is made for.
 */
public interface Owner {
}
