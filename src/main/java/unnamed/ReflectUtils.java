/*
 * Wraps Java reflection lookups and calls so that failures come back as null or a caller-supplied
 * default instead of exceptions. Callers look up a Field or Method once, then pass it to
 * getFieldValue, setFieldValue or invokeMethod. A null from a failed lookup flows through and
 * yields the default, or no action at all.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static final Object[] EMPTY_ARGS = new Object[0];
    public static final Object[] SINGLE_ARG = new Object[1];
    public static final Object[] FOUR_ARGS = new Object[4];

    /**
     * A missing class gives null, which findField and the method lookups accept and turn into
     * another null.
     */
    public static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Searches only fields declared by cls itself, not its superclasses, and makes the field
     * accessible so private fields can be read and written.
     */
    public static Field findField(Class<?> cls, String name) {
        if(cls == null || TextUtils.isEmpty(name)){
            return null;
        }

        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Object getFieldValue(Object target, Object defaultValue, Field field){
        if (field == null)
            return defaultValue;

        try {
            return field.get(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void setFieldValue(Object target, Field field, Object value) {
        if (field == null)
            return;

        try {
            field.set(target, value);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike findDeclaredMethod, this finds public methods, including inherited ones, and leaves
     * accessibility unchanged.
     */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterClasses) {
        if(cls == null || TextUtils.isEmpty(name)){
            return null;
        }

        Method method = null;
        try {
            method = cls.getMethod(name, parameterClasses);
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }

        return method;
    }

    public static Method findDeclaredMethod(Class<?> cls, String name, Class<?>... parameterClasses) {
        if(cls == null || TextUtils.isEmpty(name)){
            return null;
        }

        try {
            Method method = cls.getDeclaredMethod(name, parameterClasses);
            method.setAccessible(true);
            return method;
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        }

        return null;
    }

    public static Object invokeMethod(Object target, Object defaultValue, Method method, Object... parameters) {
        if (method == null) {
            return defaultValue;
        }

        try {
            return method.invoke(target, parameters);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Reuses the shared one-element array instead of allocating a new one. It clears the slot
     * afterward so the array does not keep the argument alive.
     */
    public static Object invokeWithArg(Object target, Object defaultValue, Method method, Object arg) {
        SINGLE_ARG[0] = arg;
        Object result = invokeMethod(target, defaultValue, method, SINGLE_ARG);
        SINGLE_ARG[0] = null;
        return result;
    }
}
