/*
 * Generic interface with no members, typed by a RecyclerView ViewHolder subtype.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface HolderBinder<T extends RecyclerView.ViewHolder> {

}
