/*
 * Immutable wrapper around a single name string, fixed when the object is built.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ChannelName {

    public final String name;

    public ChannelName(@NonNull String name) {
        this.name = name;
    }

}
