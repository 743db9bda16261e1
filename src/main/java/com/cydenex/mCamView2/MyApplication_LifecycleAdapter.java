/*
 * Routes process lifecycle events to MyApplication: ON_START calls onAppForegrounded, ON_STOP
 * calls onAppBackgrounded, and other events do nothing. When a logger is given, each call runs
 * only if approveCall agrees for that method name and call type 1.
 */
package com.cydenex.mCamView2;

import unnamed.GeneratedAdapter;
import unnamed.Lifecycle;
import unnamed.LifecycleOwner;
import unnamed.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final MyApplication app;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.app = receiver;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler is registered for any-event dispatch, so those passes return at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                this.app.onAppForegrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                this.app.onAppBackgrounded();
            }
            return;
        }
    }
}
