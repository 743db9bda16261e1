/*
 * Orders values of type F by mapping each one through a function and comparing the results with
 * another ordering. Both parts are fixed at construction, and equality, hash code and text form
 * are all derived from that pair.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.function.Function;

public final class FunctionOrdering<F, T> extends Ordering<F> implements Serializable {
    public final Function<F, ? extends T> function;
    public final Ordering<T> ordering;
    public static final long serialVersionUID = 0L;

    /**
     * Throws NullPointerException if either argument is null.
     */
    public FunctionOrdering(Function<F, ? extends T> function, Ordering<T> ordering) {
        if (function == null) {
            throw new NullPointerException();
        }
        this.function = function;
        if (ordering == null) {
            throw new NullPointerException();
        }
        this.ordering = ordering;
    }

    @Override
    public int compare(F left, F right) {
        // Each comparison applies the function once to each side, left first, then lets the
        // wrapped ordering decide.
        return this.ordering.compare(this.function.apply(left), this.function.apply(right));
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof FunctionOrdering) {
            FunctionOrdering<?, ?> that = (FunctionOrdering<?, ?>) object;
            // Two instances are equal when their functions and their orderings are equal, which
            // matches the pair hashed below.
            return this.function.equals(that.function) && this.ordering.equals(that.ordering);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.function, this.ordering});
    }

    @Override
    public String toString() {
        String orderingText = String.valueOf(this.ordering);
        String functionText = String.valueOf(this.function);
        // Capacity 13 covers ".onResultOf(" (12 chars) plus ")"; e.g. ordering text "byName" and
        // function text "len" give "byName.onResultOf(len)".
        return (new StringBuilder(13 + orderingText.length() + functionText.length())).append(orderingText).append(".onResultOf(").append(functionText).append(")").toString();
    }
}
