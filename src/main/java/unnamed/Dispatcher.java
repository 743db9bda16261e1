package unnamed;

import java.lang.reflect.Method;

/**
 * A subscriber method as RegistrationKey holds it (EventBus's SubscriberMethod under another name):
 * the method and its key, "Class#method(EventType", which tells two methods apart.
 */
public class Dispatcher {
    public final Method method;
    public final String key;

    public Dispatcher(Method method, Class<?> eventType) {
        this.method = method;
        this.key = method.getDeclaringClass().getName() + '#' + method.getName() + '(' + eventType.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dispatcher && key.equals(((Dispatcher) other).key);
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
