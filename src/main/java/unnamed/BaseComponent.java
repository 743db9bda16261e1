package unnamed;

/**
 * Base of the small final component types (EmptyHolder, BaseWrapper) that add nothing to it.
 */
public abstract class BaseComponent {
}
