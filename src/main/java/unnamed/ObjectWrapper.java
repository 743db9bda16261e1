/*
 * Binder interface for the Google Play services dynamic object wrapper descriptor.
 * Stub.asInterface returns null for a null binder, the local object when the binder is in this
 * process and already implements the interface, and otherwise a Proxy that talks over the binder
 * under the same descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface
{
    public static class Stub extends BaseStub implements ObjectWrapper
    {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
        
        public static ObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        public static final class Proxy extends ParcelableBinderProxy implements ObjectWrapper
        {
            public Proxy(final IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
