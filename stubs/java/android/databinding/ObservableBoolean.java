package android.databinding;

import unnamed.ObservableBase;

/**
 * Stand-in for the data-binding library's ObservableBoolean (its library is not served): a
 * boolean that tells its callbacks when set to a new value.
 */
public class ObservableBoolean extends ObservableBase {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
