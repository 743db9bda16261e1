/*
 * Sends one load event to every listener of an AnalyticsCollector. It builds the event time once
 * from the key's window index and media period id. That same event time, the stored result and the
 * stored detail then go to each listener's onLoadEvent in list order.
 */
package unnamed;

public class DispatchRunnable2 implements Runnable {
  public final CallRecord.CallKey request;
  public final CallRecord owner;
  public final CallRecord.CallResult handler;
  public final CallRecord.CallDetail result;

  @Override
  public void run() {
    // The cast throws ClassCastException unless owner is actually an AnalyticsCollector.
    AnalyticsCollector listenerSet = (AnalyticsCollector) owner;
    CallRecord.CallKey mediaPeriodInfo = request;
    int eventWindowIndex = mediaPeriodInfo.windowIndex;
    MediaSource.MediaPeriodId mediaPeriodInfo2 = mediaPeriodInfo.mediaPeriodId;
    CallRecord.CallResult mediaLoadData = handler;
    CallRecord.CallDetail loadEventInfo = result;
    AnalyticsListener.ListenerResult eventTime = listenerSet.generateEventTime(eventWindowIndex, mediaPeriodInfo2);
    for (AnalyticsListener listener : listenerSet.listeners) {
      listener.onLoadEvent(eventTime, mediaLoadData, loadEventInfo);
    }
  }

  public DispatchRunnable2(CallRecord.CallKey request, CallRecord owner, CallRecord.CallResult handler,
      CallRecord.CallDetail result) {
    this.request = request;
    this.owner = owner;
    this.handler = handler;
    this.result = result;
  }
}
