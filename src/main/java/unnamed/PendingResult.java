/*
 * Pending result: callers register a callback that receives a Status, or block in await with a
 * timeout and unit for a non-null result.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public interface ResultCallback {
        void onComplete(Status status);
    }

    public abstract void setResultCallback(@NonNull ResultCallback resultCallback);

    @NonNull
    public abstract R await(long time, @NonNull TimeUnit units);
}
