package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Returns new {@code ConcurrentSkipListMap}
 * instances when {@code SkipListMapFactory#create()} is called
 */
public class SkipListMapFactory implements ObjectConstructor {

    /**
     * The config argument is ignored.
     */
    public SkipListMapFactory(ConstructorConstructor config) {

    }

    @Override
    public Object construct() {
        // A new map is returned on every call, so callers never share one.
        return new ConcurrentSkipListMap();
    }
}
