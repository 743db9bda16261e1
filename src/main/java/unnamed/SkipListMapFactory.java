package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Returns new {@code ConcurrentSkipListMap}
 * instances when {@code SkipListMapFactory#create()} is called
 */
public class SkipListMapFactory implements MapFactory {

    /**
     * The config argument is ignored.
     */
    public SkipListMapFactory(MapFactoryConfig config) {

    }

    @Override
    public Object create() {
        // A new map is returned on every call, so callers never share one.
        return new ConcurrentSkipListMap();
    }
}
