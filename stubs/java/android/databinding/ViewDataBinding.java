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
 * the app's binding classes call of it, under the short names the app's copy used (a() for
 * executeBindings, c() hasPendingBindings, d() requestRebind, e() invalidateAll, b(...)
 * updateRegistration) and the long ones. Bindings keep their views in the root's
 * R.id.dataBinding tag and rebind on the main thread after a change.
 */
public abstract class ViewDataBinding extends ObservableBase {

    /** Registers a list listener: a change of the list marks the field and rebinds. */
    public static final CreateWeakListener s = (binding, localFieldId) -> new ListListener(binding, localFieldId).a;

    /** A property change goes to the binding as a change of the holder's slot. */
    public static final CreateWeakListener PROPERTY = (binding, localFieldId) -> new PropertyListener(binding, localFieldId).a;

    /** Bindings here get no lifecycle owner, so a LiveData is kept but not observed. */
    public static final CreateWeakListener LIVE_DATA = (binding, localFieldId) -> new h(binding, localFieldId, new ObservableReference() {
        @Override
        public void addListener(Object target) {
        }

        @Override
        public void removeListener(Object target) {
        }
    });

    public final View mRoot;
    public final h[] mLocalFieldObservers;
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
        mLocalFieldObservers = new h[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** executeBindings */
    public void a() {
    }

    public void executeBindings() {
        a();
    }

    /** hasPendingBindings */
    public boolean c() {
        return false;
    }

    public boolean hasPendingBindings() {
        return c();
    }

    /** onFieldChange */
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return a(localFieldId, object, fieldId);
    }

    /** setVariable */
    public boolean a(int variableId, Object value) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return a(variableId, value);
    }

    /** invalidateAll */
    public void e() {
    }

    public void invalidateAll() {
        e();
    }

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

    /** requestRebind */
    public void d() {
        requestRebind();
    }

    public void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** updateRegistration: observes the given object in slot localFieldId; true when it changed. */
    public boolean b(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        h listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            listener = listenerCreator.create(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
        } else if (listener.c == observable) {
            return false;
        } else {
            unregisterFrom(localFieldId);
        }
        listener.setTarget(observable);
        return true;
    }

    public boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        return b(localFieldId, observable, listenerCreator);
    }

    /** updateRegistration under the short name, for an observable property holder (ObservableBoolean ...). */
    public boolean a(int localFieldId, Observable3 observable) {
        return updateRegistration(localFieldId, observable);
    }

    /** updateRegistration of an observable property holder (ObservableBoolean ...) or a LiveData. */
    public boolean updateRegistration(int localFieldId, Object observable) {
        return b(localFieldId, observable, observable instanceof Observable3 ? PROPERTY : LIVE_DATA);
    }

    public boolean unregisterFrom(int localFieldId) {
        h listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            return listener.unregister();
        }
        return false;
    }

    /** handleFieldChange: rebinds when the binding takes the change. */
    public static void a(ViewDataBinding binding, int localFieldId, Object sender, int fieldId) {
        if (binding.onFieldChange(localFieldId, sender, fieldId)) {
            binding.requestRebind();
        }
    }

    /** getBinding: the binding a view's root holds in its dataBinding tag. */
    public static ViewDataBinding a(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(com.android.databinding.library.R.id.dataBinding);
    }

    /** getDrawableFromResource */
    public static Drawable a(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflateWithComponent(inflater, layoutId, parent, attachToParent,
                (unnamed.DataBindingComponent) bindingComponent);
    }

    public static <T extends ViewDataBinding> T a(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * mapBindings: the views of a layout by slot. The root tagged "layout/..._N" and views tagged
     * "binding_N" go to slot N; other views to the slot their id has in viewsWithIds.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    public static Object[] a(Object bindingComponent, View root, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, viewsWithIds);
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (a(view) != null) {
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
        h create(ViewDataBinding binding, int localFieldId);
    }

    /** WeakListener: ties an observed object (c) in slot b to its binding, held weakly. */
    public static class h extends WeakReference<ViewDataBinding> {
        public final ObservableReference observable;
        public final int b;
        public Object c;

        public h(ViewDataBinding binder, int localFieldId, ObservableReference observable) {
            super(binder);
            this.b = localFieldId;
            this.observable = observable;
        }

        public void setTarget(Object object) {
            unregister();
            c = object;
            if (c != null) {
                observable.addListener(c);
            }
        }

        public boolean unregister() {
            boolean unregistered = false;
            if (c != null) {
                observable.removeListener(c);
                unregistered = true;
            }
            c = null;
            return unregistered;
        }

        /** getBinder: the binding, or null once it is gone (then it stops observing). */
        public ViewDataBinding a() {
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

    /** WeakListListener: a list change goes to the binding as a change of the list's slot. */
    public static class ListListener extends ObservableList.OnListChangedCallback implements ObservableReference {
        public final h a;

        public ListListener(ViewDataBinding binder, int localFieldId) {
            a = new h(binder, localFieldId, this);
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
            ViewDataBinding binder = a.a();
            if (binder != null && a.c == sender) {
                a(binder, a.b, sender, 0);
            }
        }
    }

    /** WeakPropertyListener */
    public static class PropertyListener extends Observable3.OnPropertyChangedCallback implements ObservableReference {
        public final h a;

        public PropertyListener(ViewDataBinding binder, int localFieldId) {
            a = new h(binder, localFieldId, this);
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
            ViewDataBinding binder = a.a();
            if (binder != null && a.c == sender) {
                a(binder, a.b, sender, propertyId);
            }
        }
    }

    /** WeakMapListener: the app's map registry (ObservableListBinding) hands map changes to a. */
    public static class i extends ListenableMap.Listener implements ObservableReference {
        public final h a;

        public i(ViewDataBinding binder, int localFieldId) {
            a = new h(binder, localFieldId, this);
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
