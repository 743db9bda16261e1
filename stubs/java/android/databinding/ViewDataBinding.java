package android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the data binding library's runtime base class (the library is not served):
 * a binding holds the views of one inflated layout, found by the ids its generated subclass
 * lists, and re-runs its bindings when a variable or an observed field changes. Bindings run at
 * once when requested rather than on the next frame.
 */
public abstract class ViewDataBinding implements Observable {
    public static final String LAYOUT_TAG = "layout/";
    public final Object bindingComponent;
    public final View root;
    public final Observable[] localFieldObservers;
    public final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();
    public boolean rebinding;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
        this.localFieldObservers = new Observable[localFieldCount];
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (!rebinding) {
            rebinding = true;
            try {
                executeBindings();
            } finally {
                rebinding = false;
            }
        }
    }

    protected void requestRebind() {
        executePendingBindings();
    }

    /** Observes an observable field as local field localFieldId; its changes go to onFieldChange. */
    protected boolean updateRegistration(int localFieldId, @Nullable Observable observable) {
        Observable old = localFieldObservers[localFieldId];
        if (old == observable) {
            return false;
        }
        localFieldObservers[localFieldId] = observable;
        if (observable != null) {
            observable.addOnPropertyChangedCallback(new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int fieldId) {
                    if (localFieldObservers[localFieldId] == sender && onFieldChange(localFieldId, sender, fieldId)) {
                        requestRebind();
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /** The binding that was made for this root view, if any. */
    @Nullable
    public static ViewDataBinding getBinding(@Nullable View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(com.android.databinding.library.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Finds the views of a binding layout: slot 0 is the root, each other slot the view whose id
     * viewsWithIds maps to it.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
                                          @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (viewsWithIds != null) {
            mapViews(root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = viewsWithIds.get(view.getId(), -1);
        if (view.getId() != View.NO_ID && index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
