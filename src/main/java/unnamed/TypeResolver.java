package unnamed;

/**
 * Resolve the TypeDescriptor of the specified class.
 */
public interface TypeResolver {
    TypeDescriptor resolve(Class<?> class_);
}
