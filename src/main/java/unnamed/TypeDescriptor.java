package unnamed;

/**
 * Gives a class, the descriptor of its supertype, and its properties as Dispatchers.
 */
public interface TypeDescriptor {
    Class<?> getTargetClass();
    TypeDescriptor getSuperType();
    Dispatcher[] getProperties();
}
