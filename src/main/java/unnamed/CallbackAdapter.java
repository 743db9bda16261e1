/*
 * Registry of property-change callbacks for Observable3 senders, built on CallbackRegistry. The
 * shared notifier casts each registered callback and its sender back to their types and passes the
 * property id arg to onPropertyChanged; arg2 is ignored.
 */
package unnamed;

import android.databinding.CallbackRegistry;

public class CallbackAdapter extends CallbackRegistry<Observable3.OnPropertyChangedCallback, Observable3, Void> {
    public static final CallbackRegistry.NotifierCallback<Observable3.OnPropertyChangedCallback, Observable3, Void> callback = new CallbackRegistry.NotifierCallback() {
        @Override
        public void onNotifyCallback(Object callbackObject, Object senderObject, int arg, Object arg2) {
            Observable3.OnPropertyChangedCallback callback2 = (Observable3.OnPropertyChangedCallback) callbackObject;
            Observable3 sender = (Observable3) senderObject;
            callback2.onPropertyChanged(sender, arg);
        }
    };

    public CallbackAdapter() {
        super(callback);
    }
}
