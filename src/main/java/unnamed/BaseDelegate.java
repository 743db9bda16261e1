/*
 * A final subclass of BaseActivity that adds no members of its own.
 */
package unnamed;

public final class BaseDelegate extends BaseActivity {
}
