/*
 * Imitates the data-binding runtime base with some differences from the library: hooks that the
 * library leaves abstract have bodies here, rebinds are always posted to a main-looper Handler,
 * and a LiveData is never observed.
 */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import unnamed.DataBindingUtil;
import unnamed.ListenableMap;
import unnamed.Observable3;
import unnamed.ObservableBase;
import unnamed.ObservableList;

/**
 * Stand-in for the data-binding library's runtime base class (its library is not served): what
 * the app's binding classes call of it. Bindings keep their views in the root's R.id.dataBinding
 * tag and rebind on the main thread after a change.
 */
public abstract class ViewDataBinding extends ObservableBase {

    /** Registers a list listener: a change of the list marks the field and rebinds. */
    public static final CreateWeakListener CREATE_LIST_LISTENER = (binding, localFieldId) -> new WeakListListener(binding, localFieldId).mListener;

    /** A property change goes to the binding as a change of the holder's slot. */
    public static final CreateWeakListener CREATE_PROPERTY_LISTENER = (binding, localFieldId) -> new WeakPropertyListener(binding, localFieldId).mListener;

    /** Bindings here get no lifecycle owner, so a LiveData is kept but not observed. */
    public static final CreateWeakListener CREATE_LIVE_DATA_LISTENER = (binding, localFieldId) -> new WeakListener(binding, localFieldId, new ObservableReference() {
        @Override
        public void addListener(Object target) {
        }

        @Override
        public void removeListener(Object target) {
        }
    });

    public final View mRoot;
    public final WeakListener[] mLocalFieldObservers;
    public boolean mPendingRebind;
    public boolean mIsExecutingPendingBindings;
    public final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    public ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new WeakListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /**
     * This body is empty here; in the library this method and the next four are abstract, so a
     * subclass that doesn't override them binds nothing and reports no pending bindings.
     */
    public void executeBindings() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    public void invalidateAll() {
    }

    /**
     * Unlike the library, this skips the rebind callbacks and the hand-off to a containing
     * binding, and calls executeBindings directly.
     */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        executeBindings();
        mIsExecutingPendingBindings = false;
    }

    /**
     * The library first checks the lifecycle owner and, on newer platforms, schedules through the
     * Choreographer; this always posts mRebindRunnable to a new Handler on the main looper.
     */
    public void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** Observes the given object in slot localFieldId; true when it changed. */
    public boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            listener = listenerCreator.create(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
        } else if (listener.mTarget == observable) {
            return false;
        } else {
            unregisterFrom(localFieldId);
        }
        listener.setTarget(observable);
        return true;
    }

    /** Observes an observable property holder (ObservableBoolean ...) or a LiveData. */
    public boolean updateRegistration(int localFieldId, Object observable) {
        return updateRegistration(localFieldId, observable,
                observable instanceof Observable3 ? CREATE_PROPERTY_LISTENER : CREATE_LIVE_DATA_LISTENER);
    }

    public boolean unregisterFrom(int localFieldId) {
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            return listener.unregister();
        }
        return false;
    }

    /** Rebinds when the binding takes the change. */
    public static void handleFieldChange(ViewDataBinding binding, int localFieldId, Object sender, int fieldId) {
        if (binding.onFieldChange(localFieldId, sender, fieldId)) {
            binding.requestRebind();
        }
    }

    /** The binding a view's root holds in its dataBinding tag. */
    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(com.android.databinding.library.R.id.dataBinding);
    }

    public static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflateWithComponent(inflater, layoutId, parent, attachToParent,
                (unnamed.DataBindingComponent) bindingComponent);
    }

    /**
     * The views of a layout by slot. The root tagged "layout/..._N" and views tagged
     * "binding_N" go to slot N; other views to the slot their id has in viewsWithIds.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        // This lacks the library's included-layouts argument, so views inside an include tag get
        // no binding of their own here.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = (objTag instanceof String) ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0) {
                index = parseIndex(tag, underscore + 1);
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length());
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                mapBindings(group.getChildAt(n), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, int localFieldId);
    }

    /** Ties an observed object (mTarget) in slot mLocalFieldId to its binding, held weakly. */
    public static class WeakListener extends WeakReference<ViewDataBinding> {
        public final ObservableReference mObservable;
        public final int mLocalFieldId;
        public Object mTarget;

        public WeakListener(ViewDataBinding binder, int localFieldId, ObservableReference observable) {
            super(binder);
            this.mLocalFieldId = localFieldId;
            this.mObservable = observable;
        }

        public void setTarget(Object object) {
            unregister();
            mTarget = object;
            if (mTarget != null) {
                mObservable.addListener(mTarget);
            }
        }

        public boolean unregister() {
            boolean unregistered = false;
            if (mTarget != null) {
                mObservable.removeListener(mTarget);
                unregistered = true;
            }
            mTarget = null;
            return unregistered;
        }

        /** The binding, or null once it is gone (then it stops observing). */
        public ViewDataBinding getBinder() {
            ViewDataBinding binding = get();
            if (binding == null) {
                unregister();
            }
            return binding;
        }
    }

    public interface ObservableReference {
        void addListener(Object target);

        void removeListener(Object target);
    }

    /** A list change goes to the binding as a change of the list's slot. */
    public static class WeakListListener extends ObservableList.OnListChangedCallback implements ObservableReference {
        public final WeakListener mListener;

        public WeakListListener(ViewDataBinding binder, int localFieldId) {
            mListener = new WeakListener(binder, localFieldId, this);
        }

        @Override
        public void addListener(Object target) {
            ((ObservableList) target).addOnListChangedCallback(this);
        }

        @Override
        public void removeListener(Object target) {
            ((ObservableList) target).removeOnListChangedCallback(this);
        }

        @Override
        public void onChanged(ObservableList sender) {
            ViewDataBinding binder = mListener.getBinder();
            if (binder != null && mListener.mTarget == sender) {
                handleFieldChange(binder, mListener.mLocalFieldId, sender, 0);
            }
        }
    }

    public static class WeakPropertyListener extends Observable3.OnPropertyChangedCallback implements ObservableReference {
        public final WeakListener mListener;

        public WeakPropertyListener(ViewDataBinding binder, int localFieldId) {
            mListener = new WeakListener(binder, localFieldId, this);
        }

        @Override
        public void addListener(Object target) {
            ((Observable3) target).addOnPropertyChangedCallback(this);
        }

        @Override
        public void removeListener(Object target) {
            ((Observable3) target).removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable3 sender, int propertyId) {
            ViewDataBinding binder = mListener.getBinder();
            if (binder != null && mListener.mTarget == sender) {
                handleFieldChange(binder, mListener.mLocalFieldId, sender, propertyId);
            }
        }
    }

    /** The app's map registry (ObservableListBinding) hands map changes to mListener. */
    public static class WeakMapListener extends ListenableMap.Listener implements ObservableReference {
        public final WeakListener mListener;

        public WeakMapListener(ViewDataBinding binder, int localFieldId) {
            mListener = new WeakListener(binder, localFieldId, this);
        }

        @Override
        public void addListener(Object target) {
            ((ListenableMap) target).addListener(this);
        }

        @Override
        public void removeListener(Object target) {
            ((ListenableMap) target).removeListener(this);
        }
    }
}
