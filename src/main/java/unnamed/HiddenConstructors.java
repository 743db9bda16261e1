/*
 * Creates objects through whichever declared constructor, of any access, accepts the given
 * arguments. create walks the declared constructors and keeps those with the same parameter count.
 * It asks fits about each argument in turn, then makes the first constructor that passes
 * accessible and calls it.
 */
package unnamed;

import java.lang.reflect.Constructor;

/**
 * Builds library objects through the constructors the library keeps package-private (the field
 * constructors its own parcel creators call): picks the declared constructor whose parameters take
 * the given arguments.
 */
public final class HiddenConstructors {
    /**
     * No instances; the class only holds static helpers.
     */
    private HiddenConstructors() {
    }

    /**
     * The first fitting constructor wins, and getDeclaredConstructors returns them in no set
     * order, so a null argument that fits two overloads can pick either. For example,
     * create(C.class, 5, "a") fits C(int, String) but not C(long, String).
     */
    public static <T> T create(Class<T> cls, Object... args) {
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            if (types.length != args.length) continue;
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = fits(types[i], args[i]);
            }
            if (!fits) continue;
            try {
                c.setAccessible(true);
                return cls.cast(c.newInstance(args));
            } catch (ReflectiveOperationException e) {
                // Also reached when the constructor itself throws, since that exception arrives
                // wrapped in InvocationTargetException.
                throw new IllegalStateException("cannot build " + cls.getName(), e);
            }
        }
        throw new IllegalArgumentException("no constructor of " + cls.getName() + " takes " + args.length + " such arguments");
    }

    /**
     * A primitive parameter takes only its exact wrapper, with no widening and never null; a
     * reference parameter takes null or any instance of its type.
     */
    private static boolean fits(Class<?> type, Object arg) {
        if (!type.isPrimitive()) return arg == null || type.isInstance(arg);
        if (arg == null) return false;
        Class<?> a = arg.getClass();
        return (type == int.class && a == Integer.class) || (type == long.class && a == Long.class)
                || (type == boolean.class && a == Boolean.class) || (type == float.class && a == Float.class)
                || (type == double.class && a == Double.class) || (type == byte.class && a == Byte.class)
                || (type == short.class && a == Short.class) || (type == char.class && a == Character.class);
    }
}
