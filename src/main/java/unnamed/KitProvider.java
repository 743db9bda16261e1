/*
 * Source of a collection of KitComponent values, typed with an upper-bounded wildcard.
 */
package unnamed;

import java.util.Collection;

public interface KitProvider {
  Collection<? extends KitComponent> getKits();
}
