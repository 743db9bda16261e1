/*
 * Binder stub registered under the maps IOnInfoWindowClickListener descriptor. Transaction 1 reads
 * a marker binder, wraps it in a Marker, forwards it to sourceProvider.onInfoWindowClick and
 * writes an empty success reply; any other code returns false.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for info-window clicks; the cast in dispatchTransaction means subclasses must be
 * WrappedSourceItem.
 */
public abstract class OnInfoWindowClickListenerStub extends BaseStub implements OnInfoWindowClickListener {
    public OnInfoWindowClickListenerStub(){
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int transactId, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (transactId){
            case 1:{
                // The marker arrives as a strong binder, which asInterface turns into a delegate.
                IBinder stb = data.readStrongBinder();
                IMarkerDelegate markerObject = MarkerDelegateStub.asInterface(stb);
                ((WrappedSourceItem) this).sourceProvider.onInfoWindowClick(new Marker(markerObject));
                reply.writeNoException();
                return true;
            }
        }
        return false;
    }
}
