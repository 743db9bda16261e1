/*
 * Callback registry for ListenableMap listeners whose shared notifier forwards each change to the
 * owning ViewDataBinding. A notification reaches handleFieldChange, with field id 0, only when the
 * listener's binding still exists and the sender is the very map that listener observes.
 */
package unnamed;

import android.databinding.CallbackRegistry;
import android.databinding.ViewDataBinding;

public class ObservableListBinding extends CallbackRegistry<ListenableMap.Listener, ListenableMap,
        Object> {

    public static CallbackRegistry.NotifierCallback<ListenableMap.Listener, ListenableMap, Object> LISTENER =
            new CallbackRegistry.NotifierCallback() {
                @Override
                public void onNotifyCallback(Object callback, Object sender,
                                       int arg, Object arg2) {
                    ListenableMap observable = (ListenableMap) sender;
                    ViewDataBinding.WeakMapListener listener = (ViewDataBinding.WeakMapListener) callback;
                    ViewDataBinding binding = listener.mListener.getBinder();
                    // A null binder means the binding is gone, so the notification is dropped.
                    if (binding != null) {
                        ViewDataBinding.WeakListener weakListener = listener.mListener;
                        // only forward changes of the observed target
                        if (observable == weakListener.mTarget) {
                            ViewDataBinding.handleFieldChange(binding, weakListener.mLocalFieldId, observable, 0);
                        }
                    }
                }
            };

    public ObservableListBinding() {
        super(LISTENER);
    }
}
