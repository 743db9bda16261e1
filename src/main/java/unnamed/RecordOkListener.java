/*
 * Click handler that passes every tap to its RecordDialog's save method and keeps no state of its
 * own.
 */
package unnamed;

import android.view.View;

public class RecordOkListener implements View.OnClickListener {
    public final RecordDialog owner;

    public RecordOkListener(RecordDialog recordDialog) {
        owner = recordDialog;
    }

    @Override
    public void onClick(View v) {
        owner.save();
    }
}
