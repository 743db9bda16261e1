package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of the backup or restore progress dialog, filled in by the backup page; the cancel
 * button (shown at 100%) closes it.
 */
public class RestoreProgressDialog {
    public final Context context;
    public String title = "";
    public String message = "";
    public DialogBuilder dialog;
    public ProgressBar progressBar;
    public TextView progressText;
    public Button cancelButton;

    public RestoreProgressDialog(Context context) {
        this.context = context;
    }

    public void onCancelClicked(View view) {
        if (dialog != null) dialog.dismiss();
    }
}
