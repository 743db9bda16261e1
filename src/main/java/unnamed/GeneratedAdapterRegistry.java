/*
 * Turns an arbitrary lifecycle observer object into a GenericLifecycleObserver. Objects that
 * already implement FullLifecycleObserver or GenericLifecycleObserver are wrapped or returned as
 * they are; for others getObserverType classifies the class once, caching 1 (reflective) or 2
 * (generated adapters) in sCallbackTypes and the matching adapter constructors in
 * sGeneratedConstructors. A class gets type 2 when a generated adapter named after it exists, or
 * when its superclass and observer interfaces all resolve to type 2, in which case their
 * constructors are merged.
 */
package unnamed;

import android.arch.lifecycle.CompositeGeneratedAdaptersObserver;
import android.arch.lifecycle.FullLifecycleObserver;
import android.arch.lifecycle.FullLifecycleObserverAdapter;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.ReflectiveGenericLifecycleObserver;
import android.arch.lifecycle.SingleGeneratedAdapterObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Internal callback holder.
 * <p>
 * Looks up LifecycleAdapters for a given class. Uses 2 strategies, whichever succeeds first.
 * 1) Uses generated adapter
 * 2) Uses reflective callback
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GeneratedAdapterRegistry {

    /**
     * Resolved type per class: 1 means reflective callbacks, 2 means generated adapter
     * constructors are listed in sGeneratedConstructors.
     */
    public static Map<Class, Integer> sCallbackTypes = new HashMap<>();
    public static Map<Class, List<Constructor<? extends LifecycleEventAdapter>>> sGeneratedConstructors = new HashMap<>();


    @NonNull
    public static GenericLifecycleObserver createObserver(Object object) {
        if (object instanceof FullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object);
        }
        if (object instanceof GenericLifecycleObserver) {
            return (GenericLifecycleObserver) object;
        }
        Class<?> klass = object.getClass();
        int type = getObserverType(klass);
        if (type == 2) {
            List<Constructor<? extends LifecycleEventAdapter>> constructors = sGeneratedConstructors.get(klass);
            // Type 2 guarantees an entry here, since resolveObserverCallbackType stores
            // constructors before returning 2; a single constructor gets a single-adapter wrapper
            // instead of an array.
            if (constructors.size() == 1) {
                LifecycleEventAdapter generatedAdapter = GeneratedAdapterRegistry.createGeneratedAdapter(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            // Several constructors come from a superclass and interfaces; each builds its own
            // adapter around the same object.
            LifecycleEventAdapter[] adapters = new LifecycleEventAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = GeneratedAdapterRegistry.createGeneratedAdapter(constructors.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(object);
    }


    public static int getObserverType(Class<?> klass) {
        if (sCallbackTypes.containsKey(klass)) {
            // Reuses the earlier result; the recursion for superclasses and interfaces also goes
            // through this cache.
            return sCallbackTypes.get(klass);
        }

        int type = resolveObserverCallbackType(klass);
        sCallbackTypes.put(klass, type);
        return type;
    }


    private static int resolveObserverCallbackType(Class<?> klass) {
        // anonymous class
        if (klass.getCanonicalName() == null) {
            return 1;
        }
        Constructor<? extends LifecycleEventAdapter> constructor = GeneratedAdapterRegistry.generatedConstructor(klass);
        if (constructor != null) {
            sGeneratedConstructors.put(klass, Collections.<Constructor<? extends LifecycleEventAdapter>>singletonList(constructor));
            return 2;
        }


        ClassInfoCache cache = ClassInfoCache.instance;
        boolean hasLifecycleMethods;
        // Scans declared methods only once per class; a class with an annotated method is recorded
        // by createInfo, and one without is cached as false.
        if (!cache.hasLifecycleMethodsCache.containsKey(klass)) {
            hasLifecycleMethods = false;
            Method[] methods = cache.getDeclaredMethods(klass);
            for (Method method : methods) {
                if (method.getAnnotation(LifecycleEventHandler.class) != null) {
                    cache.createInfo(klass, methods);
                    hasLifecycleMethods = true;
                    break;
                }
            }
            if (!hasLifecycleMethods) {
                cache.hasLifecycleMethodsCache.put(klass, false);
            }
        } else {
            hasLifecycleMethods = cache.hasLifecycleMethodsCache.get(klass);
        }
        // A class that declares its own annotated handlers uses reflection even if its parents
        // have generated adapters.
        if (hasLifecycleMethods) {
            return 1;
        }

        Class<?> superclass = klass.getSuperclass();
        List<Constructor<? extends LifecycleEventAdapter>> ctors = null;
        if (GeneratedAdapterRegistry.isLifecycleObserver(superclass)) {
            // One reflective parent forces the whole class to type 1.
            if (getObserverType(superclass) == 1) {
                return 1;
            }
            // Copied so that adding interface constructors below does not change the superclass's
            // cached list.
            ctors = new ArrayList<>(sGeneratedConstructors.get(superclass));
        }

        for (Class<?> intrface : klass.getInterfaces()) {
            if (!GeneratedAdapterRegistry.isLifecycleObserver(intrface)) {
                continue;
            }
            if (getObserverType(intrface) == 1) {
                return 1;
            }
            if (ctors == null) {
                ctors = new ArrayList<>();
            }
            ctors.addAll(sGeneratedConstructors.get(intrface));
        }
        // ctors stays null when neither the superclass nor any interface is an observer type, and
        // the class then falls to type 1.
        if (ctors != null) {
            sGeneratedConstructors.put(klass, ctors);
            return 2;
        }

        return 1;
    }

    public static boolean isLifecycleObserver(Class<?> klass) {
        return klass != null && LifecycleObserver.class.isAssignableFrom(klass);
    }

    public static String getAdapterName(String className) {
        // Example: "Outer.Inner" becomes "Outer_Inner_LifecycleAdapter".
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    @SuppressWarnings("unchecked")
    public static LifecycleEventAdapter createGeneratedAdapter(Constructor<? extends LifecycleEventAdapter> constructor,
                                                               Object object) {
        //noinspection TryWithIdenticalCatches
        try {
            // The adapter constructor takes the observer itself as its only argument.
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    private static Constructor<? extends LifecycleEventAdapter> generatedConstructor(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            String fullPackage = aPackage != null ? aPackage.getName() : "";

            // Example: class a.b.Outer.Inner in package a.b gives
            // a.b.Outer_Inner_LifecycleAdapter; with no package the canonical name is used whole.
            String adapterName = getAdapterName(fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1));
            String canonicalName = fullPackage.isEmpty() ? adapterName : (fullPackage + "." + adapterName);

            // A missing adapter class returns null, leading to reflection, but an adapter class
            // lacking a constructor that takes klass is thrown as a RuntimeException.
            Constructor<? extends LifecycleEventAdapter> subClazzConstructor = (Constructor<? extends LifecycleEventAdapter>) Class.forName(canonicalName).getDeclaredConstructor(klass);
            if (!subClazzConstructor.isAccessible()) {
                subClazzConstructor.setAccessible(true);
            }

            return subClazzConstructor;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
