/*
 * Reports one load error to every listener of an analytics collector when run. The constructor
 * captures the call key, result, detail, error and canceled flag; run builds a single event info
 * from the key's index and payload and passes it with the same captured values to each listener's
 * onLoadError.
 */
package unnamed;

import java.io.IOException;

public class ListenerNotifier implements Runnable {
    public final CallRecord callback;
    public final CallRecord.CallKey params;
    public final CallRecord.CallResult handler;
    public final CallRecord.CallDetail request;
    public final IOException response;
    public final boolean duplexRunner;

    @Override
    public void run() {
        CallRecord record = callback;
        CallRecord.CallKey key = params;
        int index = key.index;
        EventSource.EventPayload payload = key.payload;
        CallRecord.CallResult result = handler;
        CallRecord.CallDetail detail = request;
        IOException error = response;
        boolean canceled = duplexRunner;
        // The cast requires the record to be an AnalyticsCollector; any other CallRecord throws
        // ClassCastException here.
        AnalyticsCollector collector = (AnalyticsCollector) record;
        CallListener.EventInfo eventInfo = collector.createEventInfo(index, payload);

        // All listeners receive the same event info object, built once before the loop.
        for (CallListener listener : collector.listeners) {
            listener.onLoadError(eventInfo, result, detail, error, canceled);
        }
    }

    public ListenerNotifier(CallRecord.CallKey key, CallRecord record, CallRecord.CallResult result, CallRecord.CallDetail detail, IOException error, boolean canceled) {
        callback = record;
        handler = result;
        request = detail;
        response = error;
        duplexRunner = canceled;
        params = key;
    }
}
