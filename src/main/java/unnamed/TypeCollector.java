package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * An ObjectSerializer that also reports a set of types.
 */
public interface TypeCollector extends ObjectSerializer {

  /**
   * @return the collected types
   */
  Set<Type> getTypes();
}
