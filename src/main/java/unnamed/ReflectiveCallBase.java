package unnamed;

import java.lang.reflect.Modifier;

/**
 * Makes an instance of a class without calling its constructors, by a reflective call.
 */
public abstract class ReflectiveCallBase {

    public abstract <T> T invoke(Class<T> clazz) throws Exception;

    /**
     * Interfaces and abstract classes cannot be instantiated: those throw
     * UnsupportedOperationException naming the class.
     */
    public static void checkClass(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }
}
