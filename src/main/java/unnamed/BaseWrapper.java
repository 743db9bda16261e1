/*
 * Declares a final subclass of BaseComponent that adds no members of its own.
 */
package unnamed;

public final class BaseWrapper extends BaseComponent {
}
