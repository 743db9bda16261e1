/*
 * Holds one shared Iterator and one Iterable of objects, both created once.
 */
package unnamed;

import java.util.Iterator;

public final class ObjectSources {

  public static final Iterator<Object> iterator = new DefaultIterator();
  public static final Iterable<Object> iterable = new DefaultIterable();
}
