package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzu;

/**
 * Wrapper over a remote marker delegate: each call is a binder transaction chosen by its code, and
 * RemoteException is rethrown unchecked as RuntimeRemoteException. The transactions are the served
 * play-services-maps Marker's (getId 6, remove 11, equals 16, hashCode 17), which this hands on to.
 */
public final class Marker {

    public Marker(IMarkerDelegate delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
        this.marker = new com.google.android.gms.maps.model.Marker(zzu.zzg(delegate.asBinder()));
    }

    public final String getId() {
        return marker.getId();
    }

    public final void remove() {
        marker.remove();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is decided by the remote side: the other marker's delegate is written as a
        // binder and transaction 16 returns the result.
        return other instanceof Marker && marker.equals(((Marker) other).marker);
    }

    @Override
    public final int hashCode() {
        // Like equals, the hash is computed on the remote side, here by transaction 17.
        return marker.hashCode();
    }

    public final IMarkerDelegate delegate;
    public final com.google.android.gms.maps.model.Marker marker;
}
