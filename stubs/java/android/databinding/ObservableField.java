package android.databinding;

import unnamed.ObservableBase;

/**
 * Stand-in for the data-binding library's ObservableField (its library is not served): a value
 * that tells its callbacks when set to a different one.
 */
public class ObservableField<T> extends ObservableBase {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
