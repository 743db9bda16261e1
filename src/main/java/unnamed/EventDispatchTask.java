/*
 * Runs on some executor to hand one event to every listener of a record. run() casts source to
 * DispatchingCallRecord, so any other record type fails with ClassCastException. It builds a
 * single result from the request's index and id and passes that same object to every listener
 * along with handler.
 */
package unnamed;

public class EventDispatchTask implements Runnable {

    public final CallRecord.CallKey request;
    public final CallRecord source;
    public final CallRecord.CallDetail handler;

    public EventDispatchTask(CallRecord.CallKey request, CallRecord source, CallRecord.CallDetail handler) {
        this.request = request;
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void run() {
        DispatchingCallRecord record = (DispatchingCallRecord) this.source;
        final CallListener.ListenerResult result = record.createResult(request.index, request.id);
        for (CallListener callListener : record.listeners) {
            callListener.onEvent(result, this.handler);
        }
    }
}
