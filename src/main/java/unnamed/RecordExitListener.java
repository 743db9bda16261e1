/*
 * Click handler for a RecordDialog. It calls the dialog listener's onExit first, then dismisses
 * the dialog through RecordDialog's static helper.
 */
package unnamed;

import android.view.View;

public class RecordExitListener implements View.OnClickListener {
    public final RecordDialog owner;

    public RecordExitListener(RecordDialog recordDialog) {
        owner = recordDialog;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onExit();
        RecordDialog.dismiss(owner);
    }
}
