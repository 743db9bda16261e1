/*
 * Holds an ObjectWrapper and rejects null with a NullPointerException before storing it.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class TaskHolder {
    public final ObjectWrapper wrapper;

    public TaskHolder(ObjectWrapper wrapper) {
        Preconditions.checkNotNull(wrapper);
        this.wrapper = wrapper;
    }
}
