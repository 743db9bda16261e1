package unnamed;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;

public abstract class OnCircleClickListenerStub extends x20 implements ye0 {

    public OnCircleClickListenerStub() {
        // This descriptor string must match the interface name the remote side uses.
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        switch (code) {
            case 1:
                ServiceCallbackInterface circle = ParcelReader.asInterface(data.readStrongBinder());
                xg0 listener = (xg0) this;
                Preconditions.checkNotNull(circle);
                // this call always ends in a NullPointerException
                throw null;
            // Any other transaction code returns false, which marks it as not handled.
            default:
                return false;
        }
    }

}
