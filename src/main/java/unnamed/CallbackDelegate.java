/*
 * Forwards each failure report it receives as an HTTP response callback to the measurement
 * controller given at construction, passing all five arguments unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class CallbackDelegate implements HttpResponseCallback {
    public final MeasurementController delegate;

    public CallbackDelegate(MeasurementController controller) {
        this.delegate = controller;
    }

    @Override
    public final void onFailure(String url, int code, Throwable tr, byte[] payload, Map<String, List<String>> headers) {
        this.delegate.onFailure(url, code, tr, payload, headers);
    }
}
