/*
 * Posts progress values to the main thread, where the bar leaves indeterminate mode and the text
 * shows the value with a percent sign, e.g. 42 becomes "42%".
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressPercentUpdater {
    public Context context;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView percentText;

    public ProgressPercentUpdater(Context context) {
        this.context = context;
    }

    /**
     * progressBar and percentText must be assigned before the posted task runs, since they are
     * read on the main thread and not when this is called.
     */
    public void updateProgress(final int progress) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setIndeterminate(false);
                progressBar.setProgress(progress);
                percentText.setText(String.valueOf(progress) + "%");
            }
        });
    }
}
