/*
 * Turns a geofence-removal status code into a Status and delivers it once to the held
 * ResultHolder. Both remove callbacks route through handleRemoveResult, which clears the holder
 * after delivering, so a repeat call only logs. Add results are only logged as unexpected.
 */
package unnamed;

import android.app.PendingIntent;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;

public final class GeofenceStatusCallback extends GeofencerCallbacksStub {
	public ResultHolder<Status> callback;

	public GeofenceStatusCallback(ResultHolder<Status> callback) {
		this.callback = callback;
	}

	public final void handleRemoveResult(int statusCode) {
		if (callback == null) {
			Log.wtf("LocationClientImpl", "onRemoveGeofencesResult called multiple times");
		} else {
			int code = statusCode;
			// Codes 0 and 1000 to 1002 pass through unchanged; 1 and every other code, such as 5
			// or -3, end up as 13.
			if (statusCode < 0 || statusCode > 1) {
				code = statusCode;
				if (1000 > statusCode || statusCode > 1002) {
					code = 1;
				}
			}

			if (code == 1) {
				statusCode = 13;
			} else {
				statusCode = code;
			}

			Status status = new Status(statusCode);
			callback.setResult(status);
			callback = null;
		}
	}

	@Override
	public final void onRemoveGeofencesByIntentResult(int statusCode, PendingIntent pendingIntent) {
		this.handleRemoveResult(statusCode);
	}

	@Override
	public final void onAddGeofencesResult(int statusCode, String[] requestIds) {
		Log.wtf("LocationClientImpl", "Unexpected call to onAddGeofencesResult");
	}

	@Override
	public final void onRemoveGeofencesByIdsResult(int statusCode, String[] requestIds) {
		this.handleRemoveResult(statusCode);
	}
}
