/*
 * Receives sign-in callback transactions and turns code 8 into an onSignInResponse call.
 * dispatchTransaction reads each handled code's parcelables in their parcel order, writes a
 * no-exception reply and returns true for codes 3, 4, 6, 7 and 8; any other code returns false
 * without touching the reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zaj;

/**
 * Binder stub for sign-in callbacks.
 */
public abstract class SignInCallbacksStub extends BaseStub implements
        SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // For codes 3, 4, 6 and 7 the payload is only read from the parcel.
        if (code != 3) {
            if (code != 4) {
                if (code != 6) {
                    if (code != 7) {
                        // A code matching none of 3, 4, 6, 7 and 8 falls through every test to
                        // this one and returns false.
                        if (code != 8) {
                            return false;
                        }
                        onSignInResponse(ParcelWriter.readParcelable(data, zaj.CREATOR));
                    } else {
                        // Parcels are read in order, so the status must be read before the
                        // account; swapping the reads would misread both.
                        Status status = ParcelWriter.readParcelable(data, Status.CREATOR);
                        GoogleSignInAccount account = ParcelWriter.readParcelable(data, GoogleSignInAccount.CREATOR);
                        SignInCallbacksImpl callbacks = (SignInCallbacksImpl) this;
                    }
                } else {
                    Status status = ParcelWriter.readParcelable(data, Status.CREATOR);
                    SignInCallbacksImpl callbacks = (SignInCallbacksImpl) this;
                }
            } else {
                Status status2 = ParcelWriter.readParcelable(data, Status.CREATOR);
                SignInCallbacksImpl callbacks = (SignInCallbacksImpl) this;
            }
        } else {
            ConnectionResult connectionResult = ParcelWriter.readParcelable(data, ConnectionResult.CREATOR);
            zaa authResult = ParcelWriter.readParcelable(data, zaa.CREATOR);
            SignInCallbacksImpl callbacks = (SignInCallbacksImpl) this;
        }
        // Every handled code reaches this point, so the reply carries a no-exception header even
        // when the payload was only read.
        reply.writeNoException();
        return true;
    }
}
