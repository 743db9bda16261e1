/*
 * Receives a failed HTTP request on a worker thread, with its URL, method code, cause, error body
 * and headers.
 */
package unnamed;

import android.support.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface HttpResponseCallback {

    void onFailure(String url, int method, Throwable throwable, byte[] errorResponse, Map<String, List<String>> responseHeaders);
}
