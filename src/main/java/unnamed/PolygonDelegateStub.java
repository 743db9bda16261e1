/*
 * Base for binder-side polygon delegates. asInterface returns null for a null binder, the local
 * object when the binder is in this process and implements the interface, and otherwise a proxy
 * around the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends BaseStub implements IPolygonDelegate {
	protected PolygonDelegateStub() {
		super(null);
	}

	public static IPolygonDelegate asInterface(IBinder iBinder) {
		if (iBinder == null) {
			return null;
		}
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
		if (queryLocalInterface instanceof IPolygonDelegate) {
			return (IPolygonDelegate) queryLocalInterface;
		}
		return new PolygonDelegateProxy(iBinder);
	}
}
