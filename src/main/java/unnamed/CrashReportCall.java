/*
 * Remote operation that sends an uncaught throwable to a bound service, optionally logging an
 * analytics event first; it reports itself as fatal with a fixed failure message.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.crash.FirebaseCrash;

public final class CrashReportCall extends RemoteOperation {
    public final Throwable throwable;
    public final AnalyticsEventLogger analyticsLogger;

    public CrashReportCall(@NonNull Context context, @NonNull FirebaseCrash.a options, @NonNull Throwable t, @Nullable AnalyticsEventLogger logger) {
        super(context, options);
        this.throwable = t;
        this.analyticsLogger = logger;
    }

    @Override
    public final boolean isFatal() {
        return true;
    }

    @Override
    @NonNull
    public final String getErrorMessage() {
        return "Failed to report uncaught exception";
    }

    @Override
    public final void execute(@NonNull RemoteServiceInterface6 service) throws RemoteException {
        // When a logger is present, the 200 ms sleep gives the logged event time to be handled
        // before the crash call; an interrupt becomes IllegalStateException and the transaction is
        // skipped.
        if (this.analyticsLogger != null) {
            this.analyticsLogger.logEvent(true, System.currentTimeMillis());
            try {
                Thread.sleep(200L);
            } catch (InterruptedException interruptedException) {
                throw new IllegalStateException("Failed to wait for analytics event to be logged");
            }
        }
        ObjectWrapper2 wrapper = new ObjectWrapper2<>(this.throwable);
        // Throws ClassCastException unless the service is a RemoteService2; the wrapped throwable
        // is written as an interface before transact.
        CrashParcelWriter writer = (RemoteService2) service;
        Parcel data = writer.obtainParcel();
        CrashParcelHelper.writeInterface(data, wrapper);
        writer.transact(5, data);
    }
}
