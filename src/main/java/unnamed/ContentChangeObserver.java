/*
 * Sets the shared ContentState.contentChanged flag on every observed change; it never clears it.
 */
package unnamed;

import android.database.ContentObserver;

public final class ContentChangeObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange) {
        ContentState.contentChanged.set(true);
    }



    public ContentChangeObserver() {
        super(null);
    }
}
