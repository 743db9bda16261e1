/*
 * Logs one analytics event through the crash-reporting service. execute writes the event name, the
 * timestamp and the parameter bundle into a parcel in that order, then sends transaction 7 on the
 * service proxy. A failure is reported with a fixed message, and the operation may run in the
 * background.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;

import com.google.firebase.crash.FirebaseCrash;

public final class LogEventOperation extends RemoteOperation {
    public final String eventName;
    public final long timestampMillis;
    public final Bundle params;

    public LogEventOperation(@NonNull Context context, @NonNull FirebaseCrash.a callbacks, @NonNull String eventName, long timestampMillis, @NonNull Bundle params) {
        super(context, callbacks);
        this.eventName = eventName;
        this.timestampMillis = timestampMillis;
        this.params = params;
    }

    @Override
    public final void execute(@NonNull CrashService service) throws RemoteException {
        // The service must be a CrashServiceProxy; otherwise this cast throws ClassCastException.
        CrashServiceProxyBase proxy = (CrashServiceProxy) service;
        Parcel data = proxy.obtainData();
        data.writeString(this.eventName);
        data.writeLong(this.timestampMillis);
        CrashParcelWriter.write(data, this.params);
        proxy.transact(7, data);
    }

    @Override
    @NonNull
    public final String getFailureMessage() {
        return "Failed to log analytics event";
    }

    @Override
    public final boolean canRunInBackground() {
        return true;
    }
}
