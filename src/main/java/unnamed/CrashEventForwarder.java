/*
 * Listens on EventHub and, for events of type 3, forwards the named event with its timestamp and
 * parameters to a FirebaseCrash listener. It does this by submitting a LogEventOperation to the
 * given executor, and it keeps the application context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.crash.FirebaseCrash;

import java.util.concurrent.ExecutorService;

public final class CrashEventForwarder implements EventHub.EventCallback
{
	public final Context context;
	public final ExecutorService executor;
	public final FirebaseCrash.a listener;

	public CrashEventForwarder(@NonNull Context context, @NonNull ExecutorService executor,
		@Nullable FirebaseCrash.a listener)
	{
		this.context = context.getApplicationContext();
		this.executor = executor;
		this.listener = listener;
	}

	public final void onEvent(int type, @Nullable Bundle bundle)
	{
		// Keys missing from the bundle yield a null name, a timestamp of 0 and null params; the
		// event is still forwarded.
		if (type == 3 && listener != null && bundle != null)
		{
			String name = bundle.getString("name");
			long timestamp = bundle.getLong("timestampInMillis");
			Bundle params = bundle.getBundle("params");
			executor.execute(new LogEventOperation(context, listener, name, timestamp, params));
		}
	}
}
