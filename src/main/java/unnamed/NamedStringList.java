/*
 * Abstract holder pairing a name with a read-only view of a string list; later changes to the
 * passed list still show through it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class NamedStringList {

  public final String name;
  

  public final List<String> items;

  public NamedStringList(String name, List<String> items) {
    this.name = name;
    this.items = Collections.unmodifiableList(items);
  }

}
