/*
 * Runs one stored dispatch. It unpacks the call key into an id and a payload, has the target
 * record turn them into a single listener result, then passes that result, together with the
 * stored call result and detail, to each registered listener in iteration order.
 */
package unnamed;

import java.util.Iterator;

public class DispatchRunnable implements Runnable {

    public final CallRecord.CallKey requestArgs;
    public final CallRecord target;
    public final CallRecord.CallResult listenerKey;
    public final CallRecord.CallDetail responseLevel;

    public DispatchRunnable(CallRecord.CallKey requestArgs, CallRecord target, CallRecord.CallResult listenerKey, CallRecord.CallDetail responseLevel) {
        this.requestArgs = requestArgs;
        this.target = target;
        this.listenerKey = listenerKey;
        this.responseLevel = responseLevel;
    }

    @Override
    public void run() {
        CallRecord record = this.target;
        CallRecord.CallKey key = this.requestArgs;
        int id = key.id;
        EventSource.EventPayload payload = key.payload;
        CallRecord.CallResult result = this.listenerKey;
        CallRecord.CallDetail detail = this.responseLevel;
        // The cast assumes the target is an AnalyticsCollector; any other CallRecord subtype makes
        // run throw ClassCastException.
        AnalyticsCollector collector = (AnalyticsCollector)record;
        // Dispatch happens once, before the loop, so every listener receives the same result
        // object.
        CallListener.ListenerResult listenerResult = collector.dispatch(id, payload);
        Iterator iterator = collector.listeners.iterator();

        while(iterator.hasNext()) {
            CallListener listener = (CallListener)iterator.next();
            listener.onDispatch(listenerResult, result, detail);
        }

    }
}
