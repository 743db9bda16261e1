package unnamed;

import java.util.Comparator;

/**
 * A comparator that orderings built on other orderings can extend.
 */
public abstract class Ordering<T> implements Comparator<T> {
}
