/*
 * Keeps a lazily created CallbackAdapter of property-change callbacks and forwards add, remove and
 * notify calls to it. The adapter exists only after the first add; before that, remove and both
 * notify methods return at once. The lock guards only the creation and null check of the field;
 * the calls on the adapter run outside it.
 */
package unnamed;

import android.support.annotation.NonNull;

public class ObservableBase implements Observable3 {
    /**
     * Transient keeps the callbacks out of Java serialization, so a deserialized object starts
     * with none.
     */
    public transient CallbackAdapter callbacks;

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable3.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.callbacks == null) {
                this.callbacks = new CallbackAdapter();
            }
        }
        this.callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable3.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.callbacks == null) {
                return;
            }
        }
        this.callbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized (this) {
            if (this.callbacks == null) {
                return;
            }
        }
        // Field id 0 is passed for a whole-object change; notifyPropertyChanged passes the
        // caller's id instead.
        this.callbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (this.callbacks == null) {
                return;
            }
        }
        this.callbacks.notifyCallbacks(this, fieldId, null);
    }
}
