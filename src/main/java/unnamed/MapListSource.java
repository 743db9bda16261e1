/*
 * Supplies a raw List of items and a raw Map to callers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface MapListSource {

    List getItems();

    Map getMap();
}
