package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services location listener (com.google.android.gms.location.ILocationListener); the calls go through the stub and proxy that name it.
 */
public interface LocationListenerInterface extends IInterface {
}
