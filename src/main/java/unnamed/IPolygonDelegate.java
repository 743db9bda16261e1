package unnamed;

import android.os.IInterface;

/**
 * The binder interface of the Play services polygon delegate; the calls go through the stub and proxy that name it.
 */
public interface IPolygonDelegate extends IInterface {
}
