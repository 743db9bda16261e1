/*
 * Sends one enabled flag to a remote service. execute writes the flag into a parcel and transacts
 * it as call 8, and getErrorMessage reports which value failed.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.google.firebase.crash.FirebaseCrash;

public final class SetCrashEnabledCall extends RemoteOperation {
  public final boolean enabled;

  public SetCrashEnabledCall(@NonNull Context context, @NonNull FirebaseCrash.a callback, boolean enabled) {
    super(context, callback);
    this.enabled = enabled;
  }

  @Override
  public final void execute(@NonNull RemoteService remoteInterface) throws RemoteException {
    // The cast throws ClassCastException unless the interface is a RemoteService2.
    BaseProxy proxy = (RemoteService2) remoteInterface;
    Parcel data = proxy.obtainParcel();
    ParcelHelper.writeBoolean(data, enabled);
    // remote call 8 sets whether crash reporting is enabled
    proxy.transact(8, data);
  }

  @Override
  @NonNull
  public final String getErrorMessage() {
    // A capacity of 36 fits the worst case: the 31-character prefix plus "false".
    return new StringBuilder(36).append("Failed to set crash enabled to ")
        .append(enabled)
        .toString();
  }
}
