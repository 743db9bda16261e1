/*
 * Pairs a RecyclerView adapter with an optional payload object; both fields are final, so neither
 * is reassigned after construction.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public class AdapterEntry {
    public final RecyclerView.Adapter adapter;

    public final Object payload;

    public AdapterEntry(@NonNull RecyclerView.Adapter adapter, @Nullable Object payload) {
        this.adapter = adapter;
        this.payload = payload;
    }
}
