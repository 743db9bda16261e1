/*
 * Wraps a binder as the advertising id service client, passing the binder and its interface
 * descriptor to the proxy base.
 */
package unnamed;

import android.os.IBinder;

public final class AdvertisingIdServiceProxy extends RemoteProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
