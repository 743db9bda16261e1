package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A circle drawn on the map, held as its remote delegate.
 */
public final class Circle {
    public final ICircleDelegate delegate;

    public Circle(ICircleDelegate delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
