/*
 * Forwards a click to the owning dialog's delete, which stops sound, empties the recording and
 * resets both counters.
 */
package unnamed;

import android.view.View;

public class RecordDeleteListener implements View.OnClickListener {
    public final RecordDialog owner;

    public RecordDeleteListener(RecordDialog recordDialog) {
        owner = recordDialog;
    }

    @Override
    public void onClick(View v) {
        owner.delete();
    }
}
