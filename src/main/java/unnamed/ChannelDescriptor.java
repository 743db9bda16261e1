/*
 * Immutable channel id and name; flags is always 129, whatever bypassDnd is passed.
 */
package unnamed;

import android.support.annotation.NonNull;

public final class ChannelDescriptor {
    public final int flags;
    @NonNull
    public final String id;
    @NonNull
    public final String name;

    public ChannelDescriptor(@NonNull String id, @NonNull String name, boolean bypassDnd) {
        this.id = id;
        this.name = name;
        this.flags = 129;
    }
}
