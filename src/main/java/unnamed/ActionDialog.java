/*
 * Builds a one-button alert through DialogBuilder in the constructor and keeps it in the public
 * dialog field, which show and isShowing use. The cancel button is hidden, and cancelable is
 * applied only when the builder exposes an AlertDialog.Builder.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public class ActionDialog {

    /**
     * 创建dialog
     */
    public ActionDialog(Context context, int titleRes, int messageRes,
            boolean cancelable,
            int buttonRes, DialogBuilder.ButtonClickListener listener) {

        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(messageRes);
        AlertDialog.Builder alertBuilder = builder.alertBuilder;
        if (alertBuilder != null) {
            alertBuilder.setCancelable(cancelable);
        }
        builder.setPositiveButton(buttonRes, listener);
        builder.hideCancelButton();
        // A titleRes of -1 means no title is set.
        if (-1 != titleRes) {
            builder.setTitle(titleRes);
        }
        builder.create();
        dialog = builder;
    }

    public void show() {
        // Any exception thrown while showing is swallowed, so a failed show never reaches the
        // caller.
        try {
            dialog.show();
        } catch (Exception e) {
            return;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }


    public DialogBuilder dialog;
}
