/*
 * Immutable holder of one ObjectWrapper target, which the constructor requires to be non-null.
 */
package unnamed;

public final class CameraUpdate {
    public final ObjectWrapper target;

    public CameraUpdate(ObjectWrapper iObjectWrapper) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(iObjectWrapper);
        this.target = iObjectWrapper;
    }
}
