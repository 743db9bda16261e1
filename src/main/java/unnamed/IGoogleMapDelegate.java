package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services map delegate (com.google.android.gms.maps.internal.IGoogleMapDelegate); the calls go through the stub and proxy that name it.
 */
public interface IGoogleMapDelegate extends IInterface {
}
