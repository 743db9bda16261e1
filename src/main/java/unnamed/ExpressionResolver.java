/*
 * Filter hook that returns the value of a named function applied to an argument.
 */
package unnamed;

public interface ExpressionResolver extends BaseFilter {
    Object resolve(ExpressionContext args, Object thisObject, String function, Object argument);
}
