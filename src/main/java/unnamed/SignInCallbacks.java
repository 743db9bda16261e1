/*
 * Binder interface with one callback that receives a zaj sign-in response and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zaj;

public interface SignInCallbacks extends IInterface {
  void onSignInResponse(zaj response) throws RemoteException;
}
