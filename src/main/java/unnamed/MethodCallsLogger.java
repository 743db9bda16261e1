package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which observer methods were called for one event, so that a method reached through
 * several adapters runs only once.
 */
public class MethodCallsLogger {
    public final Map<String, Integer> calledMethods = new HashMap<>();

    public boolean approveCall(String name, int type) {
        Integer mask = calledMethods.get(name);
        int previous = mask != null ? mask : 0;
        calledMethods.put(name, previous | type);
        return (previous & type) == 0;
    }
}
