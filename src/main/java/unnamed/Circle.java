package unnamed;

import com.google.android.gms.common.internal.Preconditions;

/**
 * A circle drawn on the map, held as its remote delegate.
 */
public final class Circle {
    public final ServiceCallbackInterface delegate;

    public Circle(ServiceCallbackInterface delegate) {
        this.delegate = Preconditions.checkNotNull(delegate);
    }
}
