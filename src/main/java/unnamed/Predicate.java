/*
 * Single-method test that reports whether an input matches.
 */
package unnamed;

public interface Predicate<T>
{
    boolean apply(T input);
}
